/*
 * Binds the list layout used without a navigation bar. inflate builds
 * R.layout.list_of_rvs_no_navigation_bar, and bind pairs its NestedScrollView root with the
 * ViewPortHeightRecyclerView found by ID. LiveFragmentBinding calls bind on the container it finds
 * in its own layout, so the same checks and failures apply there.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvotra.mtodplay.R;
import com.selvotra.mtodplay.ui.widgets.ViewPortHeightRecyclerView;

public final class ListOfRvsNoNavigationBarBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Same object as rootView and getRoot(); bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ViewPortHeightRecyclerView verticalRv;

  private ListOfRvsNoNavigationBarBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView nestedScrollView,
      @NonNull ViewPortHeightRecyclerView verticalRv) {
    this.rootView = rootView;
    this.nestedScrollView = nestedScrollView;
    this.verticalRv = verticalRv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListOfRvsNoNavigationBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListOfRvsNoNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view as the layout root even when attaching.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.list_of_rvs_no_navigation_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListOfRvsNoNavigationBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Casting first means a root of the wrong type throws ClassCastException before vertical_rv
      // is looked up. id is not needed yet because no break can occur before its assignment.
      NestedScrollView nestedScrollView = (NestedScrollView) rootView;

      id = R.id.vertical_rv;
      ViewPortHeightRecyclerView verticalRv = ViewBindings.findChildViewById(rootView, id);
      if (verticalRv == null) {
        break missingId;
      }

      return new ListOfRvsNoNavigationBarBinding((NestedScrollView) rootView, nestedScrollView,
          verticalRv);
    }
    // Only vertical_rv can fail, so the message always ends in id/vertical_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
