/*
 * Binds the item_img layout: a LinearLayout root holding one ImageView with ID rcImg. inflate
 * creates the view and passes it to bind. bind returns the binding when rcImg is found, and throws
 * a NullPointerException naming that ID when it is not.
 */
package com.galmevan.landmeasure.maparea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galmevan.landmeasure.maparea.R;

public final class ItemImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView rcImg;

  /**
   * Only bind calls this, after checking rcImg is non-null.
   */
  private ItemImgBinding(@NonNull LinearLayout rootView, @NonNull ImageView rcImg) {
    this.rootView = rootView;
    this.rcImg = rcImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImgBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root is returned detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached so the item root itself is returned. A non-null parent is needed only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImgBinding bind(@NonNull View rootView) {
    // Looks up the required view; if it is missing, breaks out and reports its ID.
    int id;
    // With one lookup, the break always leaves id as R.id.rcImg for the error message.
    missingId: {
      id = R.id.rcImg;
      ImageView rcImg = ViewBindings.findChildViewById(rootView, id);
      if (rcImg == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemImgBinding((LinearLayout) rootView, rcImg);
    }
    // Resource name of the missing ID, used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
