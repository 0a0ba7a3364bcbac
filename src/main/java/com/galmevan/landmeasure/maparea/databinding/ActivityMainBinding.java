/*
 * Ties the inflated activity_main views to typed fields so callers reach them without
 * findViewById. inflate builds the view tree and hands it to bind; bind looks up every required
 * view by id under the root, and only when all are found calls the private constructor, which just
 * stores them. The root and the drawerLayout field are the same object.
 */
package com.galmevan.landmeasure.maparea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galmevan.landmeasure.maparea.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.navigation.NavigationView;

/**
 * Binds R.layout.activity_main, whose root must be a DrawerLayout. The map fragment is not bound:
 * it is found through the FragmentManager by R.id.map.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes rootView for both this and drawerLayout.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Each public field is set once in the constructor to a view found under the root at bind time;
   * a freshly inflated layout needs a new binding.
   */
  @NonNull
  public final LinearLayout bottomEditLayout;

  @NonNull
  public final Button deleteButton;

  /**
   * Not looked up by id: it is the root view cast.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout editLayoutGPS;

  @NonNull
  public final LinearLayout editLayoutManual;

  @NonNull
  public final ExtendedFloatingActionButton fabArea;

  @NonNull
  public final ExtendedFloatingActionButton fabDistance;

  @NonNull
  public final ExtendedFloatingActionButton fabPOI;

  @NonNull
  public final LinearLayout floatingBtnMenu;

  @NonNull
  public final ImageView iconClose;

  @NonNull
  public final ImageView iconMapChange;

  @NonNull
  public final ImageView iconSave;

  @NonNull
  public final ImageView iconStartMeasure;

  @NonNull
  public final LinearLayout layoutDone;

  @NonNull
  public final LinearLayout layoutStartMeasure;

  @NonNull
  public final NavigationView navigation;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final Button prevButton;

  @NonNull
  public final RecyclerView rcvShowImages;

  @NonNull
  public final TextView resultValue;

  @NonNull
  public final TextView textStartMeasure;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button undoButton;

  /**
   * Reachable only from bind, which has already checked every argument for null. Several
   * parameters share a type (LinearLayout, Button, ImageView), so a swapped argument in bind would
   * compile and bind the wrong view.
   */
  private ActivityMainBinding(@NonNull DrawerLayout rootView,
      @NonNull LinearLayout bottomEditLayout,
      @NonNull Button deleteButton,
      @NonNull DrawerLayout drawerLayout,
      @NonNull LinearLayout editLayoutGPS,
      @NonNull LinearLayout editLayoutManual,
      @NonNull ExtendedFloatingActionButton fabArea,
      @NonNull ExtendedFloatingActionButton fabDistance,
      @NonNull ExtendedFloatingActionButton fabPOI,
      @NonNull LinearLayout floatingBtnMenu,
      @NonNull ImageView iconClose,
      @NonNull ImageView iconMapChange,
      @NonNull ImageView iconSave,
      @NonNull ImageView iconStartMeasure,
      @NonNull LinearLayout layoutDone,
      @NonNull LinearLayout layoutStartMeasure,
      @NonNull NavigationView navigation,
      @NonNull Button nextButton,
      @NonNull Button prevButton,
      @NonNull RecyclerView rcvShowImages,
      @NonNull TextView resultValue,
      @NonNull TextView textStartMeasure,
      @NonNull Toolbar toolbar,
      @NonNull Button undoButton) {
    this.rootView = rootView;
    this.bottomEditLayout = bottomEditLayout;
    this.deleteButton = deleteButton;
    this.drawerLayout = drawerLayout;
    this.editLayoutGPS = editLayoutGPS;
    this.editLayoutManual = editLayoutManual;
    this.fabArea = fabArea;
    this.fabDistance = fabDistance;
    this.fabPOI = fabPOI;
    this.floatingBtnMenu = floatingBtnMenu;
    this.iconClose = iconClose;
    this.iconMapChange = iconMapChange;
    this.iconSave = iconSave;
    this.iconStartMeasure = iconStartMeasure;
    this.layoutDone = layoutDone;
    this.layoutStartMeasure = layoutStartMeasure;
    this.navigation = navigation;
    this.nextButton = nextButton;
    this.prevButton = prevButton;
    this.rcvShowImages = rcvShowImages;
    this.resultValue = resultValue;
    this.textStartMeasure = textStartMeasure;
    this.toolbar = toolbar;
    this.undoButton = undoButton;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the result is a detached tree, the form setContentView takes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false, and the root added by hand, so bind gets the layout's own
    // DrawerLayout rather than the parent that an attached inflate would return.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      // Lookups run in constructor order; if deleteButton is missing, id is R.id.deleteButton when
      // the break runs and the bottomEditLayout already found is dropped.
      id = R.id.bottomEditLayout;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and its generic result is cast unchecked to the declared type.
      LinearLayout bottomEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomEditLayout == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      // drawerLayout is the root itself, so it can never be the missing view.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.editLayoutGPS;
      LinearLayout editLayoutGPS = ViewBindings.findChildViewById(rootView, id);
      if (editLayoutGPS == null) {
        break missingId;
      }

      id = R.id.editLayoutManual;
      LinearLayout editLayoutManual = ViewBindings.findChildViewById(rootView, id);
      if (editLayoutManual == null) {
        break missingId;
      }

      id = R.id.fabArea;
      // A view with this id but of another class throws ClassCastException here rather than
      // reaching the missing-view error.
      ExtendedFloatingActionButton fabArea = ViewBindings.findChildViewById(rootView, id);
      if (fabArea == null) {
        break missingId;
      }

      id = R.id.fabDistance;
      ExtendedFloatingActionButton fabDistance = ViewBindings.findChildViewById(rootView, id);
      if (fabDistance == null) {
        break missingId;
      }

      id = R.id.fabPOI;
      ExtendedFloatingActionButton fabPOI = ViewBindings.findChildViewById(rootView, id);
      if (fabPOI == null) {
        break missingId;
      }

      id = R.id.floatingBtnMenu;
      LinearLayout floatingBtnMenu = ViewBindings.findChildViewById(rootView, id);
      if (floatingBtnMenu == null) {
        break missingId;
      }

      id = R.id.iconClose;
      ImageView iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.iconMapChange;
      ImageView iconMapChange = ViewBindings.findChildViewById(rootView, id);
      if (iconMapChange == null) {
        break missingId;
      }

      id = R.id.iconSave;
      ImageView iconSave = ViewBindings.findChildViewById(rootView, id);
      if (iconSave == null) {
        break missingId;
      }

      id = R.id.iconStartMeasure;
      ImageView iconStartMeasure = ViewBindings.findChildViewById(rootView, id);
      if (iconStartMeasure == null) {
        break missingId;
      }

      id = R.id.layoutDone;
      LinearLayout layoutDone = ViewBindings.findChildViewById(rootView, id);
      if (layoutDone == null) {
        break missingId;
      }

      id = R.id.layoutStartMeasure;
      LinearLayout layoutStartMeasure = ViewBindings.findChildViewById(rootView, id);
      if (layoutStartMeasure == null) {
        break missingId;
      }

      id = R.id.navigation;
      NavigationView navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.prevButton;
      Button prevButton = ViewBindings.findChildViewById(rootView, id);
      if (prevButton == null) {
        break missingId;
      }

      id = R.id.rcvShowImages;
      RecyclerView rcvShowImages = ViewBindings.findChildViewById(rootView, id);
      if (rcvShowImages == null) {
        break missingId;
      }

      id = R.id.resultValue;
      TextView resultValue = ViewBindings.findChildViewById(rootView, id);
      if (resultValue == null) {
        break missingId;
      }

      id = R.id.textStartMeasure;
      TextView textStartMeasure = ViewBindings.findChildViewById(rootView, id);
      if (textStartMeasure == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // This is the androidx.appcompat Toolbar; a platform Toolbar with the same id would fail the
      // cast.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.undoButton;
      Button undoButton = ViewBindings.findChildViewById(rootView, id);
      if (undoButton == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is cast again for the root field.
      return new ActivityMainBinding((DrawerLayout) rootView, bottomEditLayout, deleteButton,
          drawerLayout, editLayoutGPS, editLayoutManual, fabArea, fabDistance, fabPOI, floatingBtnMenu,
          iconClose, iconMapChange, iconSave, iconStartMeasure, layoutDone, layoutStartMeasure,
          navigation, nextButton, prevButton, rcvShowImages, resultValue, textStartMeasure, toolbar,
          undoButton);
    }
    // Resolves the failing id to its full name, such as
    // com.galmevan.landmeasure.maparea:id/undoButton, so the message tells which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails at bind time, so no caller ever gets a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
