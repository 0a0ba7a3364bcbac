/*
 * Binds the activity_saved_measure layout to typed fields: the toolbar and its container, a search
 * view, the filter row with two spinners, several icon buttons, the list, and an empty-state
 * image. inflate creates the tree from the layout resource and passes its root to bind. bind
 * checks the thirteen IDs in a fixed order and builds the binding only if all of them resolve.
 * Otherwise it throws a NullPointerException carrying the resource name of the first absent one.
 * Callers therefore never see a binding with a null field. The root must be a LinearLayout because
 * bind casts it.
 */
package com.galmevan.landmeasure.maparea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ferfalk.simplesearchview.SimpleSearchView;
import com.galmevan.landmeasure.maparea.R;

public final class ActivitySavedMeasureBinding implements ViewBinding {
  /**
   * Layout root, exposed through getRoot and typed as LinearLayout to match the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final ImageView iconBack;

  @NonNull
  public final ImageView iconDelete;

  @NonNull
  public final ImageView iconSearch;

  @NonNull
  public final ImageView iconSelectAll;

  @NonNull
  public final ImageView iconSort;

  /**
   * An ImageView, not a text view, so any placeholder shown when the list is empty must be an
   * image resource in the layout.
   */
  @NonNull
  public final ImageView noData;

  @NonNull
  public final RecyclerView rcvSavedMeasure;

  /**
   * Type from the SimpleSearchView library, so the layout element with ID searchView must be that
   * widget or a subclass of it.
   */
  @NonNull
  public final SimpleSearchView searchView;

  @NonNull
  public final Spinner spGroupType;

  @NonNull
  public final Spinner spMeasureType;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout toolbarContainer;

  private ActivitySavedMeasureBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout filterLayout, @NonNull ImageView iconBack,
      @NonNull ImageView iconDelete, @NonNull ImageView iconSearch,
      @NonNull ImageView iconSelectAll, @NonNull ImageView iconSort, @NonNull ImageView noData,
      @NonNull RecyclerView rcvSavedMeasure, @NonNull SimpleSearchView searchView,
      @NonNull Spinner spGroupType, @NonNull Spinner spMeasureType, @NonNull Toolbar toolbar,
      @NonNull FrameLayout toolbarContainer) {
    this.rootView = rootView;
    this.filterLayout = filterLayout;
    this.iconBack = iconBack;
    this.iconDelete = iconDelete;
    this.iconSearch = iconSearch;
    this.iconSelectAll = iconSelectAll;
    this.iconSort = iconSort;
    this.noData = noData;
    this.rcvSavedMeasure = rcvSavedMeasure;
    this.searchView = searchView;
    this.spGroupType = spGroupType;
    this.spMeasureType = spMeasureType;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
  }

  /**
   * Covariant return type: callers get the LinearLayout directly, without casting the View that
   * ViewBinding declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySavedMeasureBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false attach: the root comes back detached and with no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySavedMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so inflate returns the layout's own root, which bind needs,
    // rather than parent. Attaching is then done by hand below, and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_saved_measure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySavedMeasureBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and is reported by ID.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path below. id keeps
    // the last ID tried, which is the one to report.
    missingId: {
      // Lookups run in this order. For example, if filterLayout and iconBack resolve but
      // iconDelete does not, the break leaves id equal to R.id.iconDelete and the remaining ten
      // IDs are not searched.
      id = R.id.filterLayout;
      LinearLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.iconBack;
      ImageView iconBack = ViewBindings.findChildViewById(rootView, id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.iconDelete;
      ImageView iconDelete = ViewBindings.findChildViewById(rootView, id);
      if (iconDelete == null) {
        break missingId;
      }

      id = R.id.iconSearch;
      ImageView iconSearch = ViewBindings.findChildViewById(rootView, id);
      if (iconSearch == null) {
        break missingId;
      }

      id = R.id.iconSelectAll;
      ImageView iconSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (iconSelectAll == null) {
        break missingId;
      }

      id = R.id.iconSort;
      ImageView iconSort = ViewBindings.findChildViewById(rootView, id);
      if (iconSort == null) {
        break missingId;
      }

      id = R.id.noData;
      ImageView noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.rcv_saved_measure;
      RecyclerView rcvSavedMeasure = ViewBindings.findChildViewById(rootView, id);
      if (rcvSavedMeasure == null) {
        break missingId;
      }

      id = R.id.searchView;
      // The result is assigned to SimpleSearchView, so a view with this ID of another type raises
      // a ClassCastException here rather than the missing-view exception.
      SimpleSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.spGroupType;
      Spinner spGroupType = ViewBindings.findChildViewById(rootView, id);
      if (spGroupType == null) {
        break missingId;
      }

      id = R.id.spMeasureType;
      Spinner spMeasureType = ViewBindings.findChildViewById(rootView, id);
      if (spMeasureType == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      FrameLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups found a view.
      return new ActivitySavedMeasureBinding((LinearLayout) rootView, filterLayout, iconBack,
          iconDelete, iconSearch, iconSelectAll, iconSort, noData, rcvSavedMeasure, searchView,
          spGroupType, spMeasureType, toolbar, toolbarContainer);
    }
    // getResourceName gives the ID's full resource name, so the message shows which layout entry
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
