/*
 * Binds the activity_save layout to typed view references. inflate builds the view tree and hands
 * its root to bind, which finds the eight child views this class exposes and stores them, with the
 * root, in one immutable object. bind either returns a complete binding or throws a
 * NullPointerException naming the first ID it could not find. The root is cast to LinearLayout, so
 * the layout's top element must be one.
 */
package com.galmevan.landmeasure.maparea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galmevan.landmeasure.maparea.R;

public final class ActivitySaveBinding implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot; it is the same view that was passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etMeasureDes;

  @NonNull
  public final EditText etMeasureName;

  @NonNull
  public final ImageView iconBack;

  /**
   * Declared as a TextView, so the view with ID iconSave must be a TextView or a subclass, or the
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final TextView iconSave;

  @NonNull
  public final RecyclerView rcvImages;

  @NonNull
  public final ImageView selectPhoto;

  @NonNull
  public final Spinner spinnerGroup;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private ActivitySaveBinding(@NonNull LinearLayout rootView, @NonNull EditText etMeasureDes,
      @NonNull EditText etMeasureName, @NonNull ImageView iconBack, @NonNull TextView iconSave,
      @NonNull RecyclerView rcvImages, @NonNull ImageView selectPhoto,
      @NonNull Spinner spinnerGroup, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.etMeasureDes = etMeasureDes;
    this.etMeasureName = etMeasureName;
    this.iconBack = iconBack;
    this.iconSave = iconSave;
    this.rcvImages = rcvImages;
    this.selectPhoto = selectPhoto;
    this.spinnerGroup = spinnerGroup;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the layout root itself rather than parent,
    // while parent is still used to build the root's layout params. If attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.activity_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySaveBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and is reported by ID.
    int id;
    // id is set before each lookup, so after a break it holds the ID of the view that was not
    // found. IDs after that one are never searched.
    missingId: {
      id = R.id.et_measure_des;
      EditText etMeasureDes = ViewBindings.findChildViewById(rootView, id);
      if (etMeasureDes == null) {
        break missingId;
      }

      id = R.id.et_measure_name;
      EditText etMeasureName = ViewBindings.findChildViewById(rootView, id);
      if (etMeasureName == null) {
        break missingId;
      }

      id = R.id.iconBack;
      ImageView iconBack = ViewBindings.findChildViewById(rootView, id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.iconSave;
      TextView iconSave = ViewBindings.findChildViewById(rootView, id);
      if (iconSave == null) {
        break missingId;
      }

      id = R.id.rcv_images;
      RecyclerView rcvImages = ViewBindings.findChildViewById(rootView, id);
      if (rcvImages == null) {
        break missingId;
      }

      id = R.id.selectPhoto;
      ImageView selectPhoto = ViewBindings.findChildViewById(rootView, id);
      if (selectPhoto == null) {
        break missingId;
      }

      id = R.id.spinner_group;
      Spinner spinnerGroup = ViewBindings.findChildViewById(rootView, id);
      if (spinnerGroup == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view.
      return new ActivitySaveBinding((LinearLayout) rootView, etMeasureDes, etMeasureName, iconBack,
          iconSave, rcvImages, selectPhoto, spinnerGroup, toolbar);
    }
    // Turns the int ID into its resource name, so a missing toolbar is reported by the name of
    // R.id.toolbar rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
