/*
 * Binds the measurement choice dialog layout: a LinearLayout root containing two LinearLayouts,
 * layoutGPS and layoutManual. bind finds both by id and fails with a NullPointerException naming
 * the first absent one. The inflate overloads run the same check right after inflating.
 */
package com.galmevan.landmeasure.maparea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galmevan.landmeasure.maparea.R;

public final class MeasurementChooseDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutGPS;

  @NonNull
  public final LinearLayout layoutManual;

  private MeasurementChooseDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutGPS, @NonNull LinearLayout layoutManual) {
    this.rootView = rootView;
    this.layoutGPS = layoutGPS;
    this.layoutManual = layoutManual;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeasurementChooseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is detached and its layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeasurementChooseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.measurement_choose_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeasurementChooseDialogBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layoutGPS;
      // Children are matched only among descendants of rootView, so a root that itself carried the
      // layoutGPS id would not count.
      LinearLayout layoutGPS = ViewBindings.findChildViewById(rootView, id);
      if (layoutGPS == null) {
        break missingId;
      }

      id = R.id.layoutManual;
      LinearLayout layoutManual = ViewBindings.findChildViewById(rootView, id);
      if (layoutManual == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the dialog view is not a LinearLayout.
      return new MeasurementChooseDialogBinding((LinearLayout) rootView, layoutGPS, layoutManual);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
