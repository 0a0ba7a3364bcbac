/*
 * Binds the navigation header layout, a LinearLayout root with one TextView field,
 * navHeaderNameId. Both inflate overloads call bind. bind checks that child by id before building
 * the instance.
 */
package com.galmevan.landmeasure.maparea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galmevan.landmeasure.maparea.R;

public final class NavHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView navHeaderNameId;

  private NavHeaderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView navHeaderNameId) {
    this.rootView = rootView;
    this.navHeaderNameId = navHeaderNameId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller adds getRoot() wherever the header is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nav_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.nav_header_name_id;
      // The lookup uses the resource id nav_header_name_id, which differs in form from the field
      // name.
      TextView navHeaderNameId = ViewBindings.findChildViewById(rootView, id);
      if (navHeaderNameId == null) {
        break missingId;
      }

      // Reached only when the TextView was found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new NavHeaderLayoutBinding((LinearLayout) rootView, navHeaderNameId);
    }
    // With only one lookup, the id here is always nav_header_name_id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
