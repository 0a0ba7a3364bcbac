/*
 * Binds the saved-item layout, a LinearLayout root with two ImageViews, two TextViews and a
 * FrameLayout. Inflating and binding an existing view both run bind. bind checks the five ids in
 * field order and either returns a fully populated instance or throws, naming the first id not
 * found.
 */
package com.galmevan.landmeasure.maparea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galmevan.landmeasure.maparea.R;

public final class ItemSavedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView check;

  @NonNull
  public final FrameLayout itemMeasure;

  @NonNull
  public final TextView savedDistance;

  @NonNull
  public final ImageView savedImage;

  @NonNull
  public final TextView savedTitle;

  private ItemSavedBinding(@NonNull LinearLayout rootView, @NonNull ImageView check,
      @NonNull FrameLayout itemMeasure, @NonNull TextView savedDistance,
      @NonNull ImageView savedImage, @NonNull TextView savedTitle) {
    this.rootView = rootView;
    this.check = check;
    this.itemMeasure = itemMeasure;
    this.savedDistance = savedDistance;
    this.savedImage = savedImage;
    this.savedTitle = savedTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSavedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSavedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_saved, parent, false);
    // With attachToParent true, a null parent throws NullPointerException here, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSavedBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.check;
      // findChildViewById checks only descendants of rootView and returns null when rootView is
      // not a ViewGroup, so a non-group root fails on this first id.
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.itemMeasure;
      FrameLayout itemMeasure = ViewBindings.findChildViewById(rootView, id);
      if (itemMeasure == null) {
        break missingId;
      }

      id = R.id.savedDistance;
      TextView savedDistance = ViewBindings.findChildViewById(rootView, id);
      if (savedDistance == null) {
        break missingId;
      }

      id = R.id.savedImage;
      ImageView savedImage = ViewBindings.findChildViewById(rootView, id);
      if (savedImage == null) {
        break missingId;
      }

      id = R.id.savedTitle;
      TextView savedTitle = ViewBindings.findChildViewById(rootView, id);
      if (savedTitle == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if bind is given a root of another type,
      // even when all five ids were found.
      return new ItemSavedBinding((LinearLayout) rootView, check, itemMeasure, savedDistance,
          savedImage, savedTitle);
    }
    // getResourceName turns the integer id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
