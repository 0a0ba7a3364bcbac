/*
 * Binds the dialog_create_new_group layout: a name field, a LinearLayout with ID
 * layout_color_choose, and two TextViews with IDs txt_cancel and txt_ok. Callers inflate it, or
 * bind an existing root. bind checks the four IDs in order and returns a binding only when all
 * exist. Otherwise it throws a NullPointerException naming the first absent ID. The root is cast
 * to LinearLayout.
 */
package com.galmevan.landmeasure.maparea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galmevan.landmeasure.maparea.R;

public final class DialogCreateNewGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etGroupName;

  /**
   * A LinearLayout: any child views inside it are not exposed by this binding and must be reached
   * through this container.
   */
  @NonNull
  public final LinearLayout layoutColorChoose;

  /**
   * TextViews rather than buttons; the layout's cancel and ok elements must be TextViews or
   * subclasses for bind to assign them.
   */
  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtOk;

  /**
   * Private, so a binding with a null view cannot be built from outside bind.
   */
  private DialogCreateNewGroupBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etGroupName, @NonNull LinearLayout layoutColorChoose,
      @NonNull TextView txtCancel, @NonNull TextView txtOk) {
    this.rootView = rootView;
    this.etGroupName = etGroupName;
    this.layoutColorChoose = layoutColorChoose;
    this.txtCancel = txtCancel;
    this.txtOk = txtOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateNewGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Suits content that will be placed later, because the root is neither attached nor given
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateNewGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root instead of parent; attaching, when requested,
    // happens on the next lines and needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_create_new_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateNewGroupBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and is reported by ID.
    int id;
    // Exit path for a failed lookup. id is set before each search, so it names the missing view
    // when the block is left by break.
    missingId: {
      // Searched first. If et_group_name is missing, the error names it and the other three IDs
      // are never looked up.
      id = R.id.et_group_name;
      EditText etGroupName = ViewBindings.findChildViewById(rootView, id);
      if (etGroupName == null) {
        break missingId;
      }

      id = R.id.layout_color_choose;
      LinearLayout layoutColorChoose = ViewBindings.findChildViewById(rootView, id);
      if (layoutColorChoose == null) {
        break missingId;
      }

      id = R.id.txt_cancel;
      TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txt_ok;
      TextView txtOk = ViewBindings.findChildViewById(rootView, id);
      if (txtOk == null) {
        break missingId;
      }

      // Only reached after all four lookups succeed.
      return new DialogCreateNewGroupBinding((LinearLayout) rootView, etGroupName, layoutColorChoose,
          txtCancel, txtOk);
    }
    // Maps the numeric ID to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
