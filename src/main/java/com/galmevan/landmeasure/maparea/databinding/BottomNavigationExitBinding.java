/*
 * Binds the bottom_navigation_exit layout to its two child views: a FrameLayout, and a TextView
 * with ID tv_exit. inflate builds the tree and passes the root to bind. bind looks up adLayout,
 * then tvExit, and either returns a binding holding both with the LinearLayout root, or throws a
 * NullPointerException naming the first one not found.
 */
package com.galmevan.landmeasure.maparea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galmevan.landmeasure.maparea.R;

public final class BottomNavigationExitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A FrameLayout: callers can add child views into it at run time.
   */
  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final TextView tvExit;

  /**
   * Only reachable through bind, which guarantees both views are non-null.
   */
  private BottomNavigationExitBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adLayout, @NonNull TextView tvExit) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.tvExit = tvExit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomNavigationExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomNavigationExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here; the root is attached below when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_navigation_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomNavigationExitBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and is reported by ID.
    int id;
    // id always holds the ID being searched, so the break leaves the missing view's ID for the
    // message below. If adLayout is absent, tv_exit is never looked up.
    missingId: {
      id = R.id.adLayout;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout.
      return new BottomNavigationExitBinding((LinearLayout) rootView, adLayout, tvExit);
    }
    // Resource name of the missing ID, such as that of R.id.tv_exit when only the text view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
