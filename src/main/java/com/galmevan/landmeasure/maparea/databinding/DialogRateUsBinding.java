/*
 * Binds the dialog_rate_us layout, whose root is a CardView rather than a LinearLayout. The
 * binding exposes two TextViews, an ImageView, two LinearLayouts and a ScaleRatingBar from the
 * willy ratingbar library. inflate builds the tree and passes the root to bind. bind checks six
 * IDs in a fixed order, and either returns a binding with all of them or throws a
 * NullPointerException naming the first missing one.
 */
package com.galmevan.landmeasure.maparea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galmevan.landmeasure.maparea.R;
import com.willy.ratingbar.ScaleRatingBar;

public final class DialogRateUsBinding implements ViewBinding {
  /**
   * Typed CardView to match the cast in bind; getRoot returns it with that type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView btnRate;

  @NonNull
  public final ImageView close;

  /**
   * Names dialaogCancel and dialaogOk follow the layout IDs dialaog_cancel and dialaog_ok, and
   * must stay in step with them.
   */
  @NonNull
  public final LinearLayout dialaogCancel;

  @NonNull
  public final LinearLayout dialaogOk;

  /**
   * Library widget type, so the element with ID simpleRatingBar must be a ScaleRatingBar or a
   * subclass.
   */
  @NonNull
  public final ScaleRatingBar simpleRatingBar;

  /**
   * Private, so every instance carries the non-null views that bind found.
   */
  private DialogRateUsBinding(@NonNull CardView rootView, @NonNull TextView btnClose,
      @NonNull TextView btnRate, @NonNull ImageView close, @NonNull LinearLayout dialaogCancel,
      @NonNull LinearLayout dialaogOk, @NonNull ScaleRatingBar simpleRatingBar) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnRate = btnRate;
    this.close = close;
    this.dialaogCancel = dialaogCancel;
    this.dialaogOk = dialaogOk;
    this.simpleRatingBar = simpleRatingBar;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the dialog content with no parent, so the root is detached and has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by inflate, so the CardView root is returned. It is attached below only when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_rate_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateUsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and is reported by ID.
    int id;
    // id holds each ID before it is searched, so after a break it identifies the first view not
    // found.
    missingId: {
      // Search order decides which ID is reported. For example, with btn_close and btn_rate
      // present but close missing, the message names close, and the last three IDs are not
      // searched.
      id = R.id.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_rate;
      TextView btnRate = ViewBindings.findChildViewById(rootView, id);
      if (btnRate == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.dialaog_cancel;
      LinearLayout dialaogCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialaogCancel == null) {
        break missingId;
      }

      id = R.id.dialaog_ok;
      LinearLayout dialaogOk = ViewBindings.findChildViewById(rootView, id);
      if (dialaogOk == null) {
        break missingId;
      }

      id = R.id.simpleRatingBar;
      ScaleRatingBar simpleRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (simpleRatingBar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a CardView.
      return new DialogRateUsBinding((CardView) rootView, btnClose, btnRate, close, dialaogCancel,
          dialaogOk, simpleRatingBar);
    }
    // Converts the ID to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
