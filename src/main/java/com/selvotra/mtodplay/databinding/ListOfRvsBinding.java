/*
 * Binds the scrolling list container. inflate builds R.layout.list_of_rvs, and bind takes the
 * NestedScrollView root plus the ViewPortHeightRecyclerView found under it by ID. Only the
 * recycler view can be reported as missing. A root of another type fails on the cast instead.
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

public final class ListOfRvsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Same object as rootView and getRoot(), set by a cast in bind rather than by a lookup.
   */
  @NonNull
  public final NestedScrollView listOfRvsParent;

  @NonNull
  public final ViewPortHeightRecyclerView verticalRv;

  private ListOfRvsBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView listOfRvsParent,
      @NonNull ViewPortHeightRecyclerView verticalRv) {
    this.rootView = rootView;
    this.listOfRvsParent = listOfRvsParent;
    this.verticalRv = verticalRv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListOfRvsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListOfRvsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the return value as the NestedScrollView root that bind casts.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.list_of_rvs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListOfRvsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This cast runs before id is assigned. That compiles because no break can happen before the
      // assignment. A root that is not a NestedScrollView throws ClassCastException here, before
      // vertical_rv is searched.
      NestedScrollView listOfRvsParent = (NestedScrollView) rootView;

      id = R.id.vertical_rv;
      ViewPortHeightRecyclerView verticalRv = ViewBindings.findChildViewById(rootView, id);
      if (verticalRv == null) {
        break missingId;
      }

      return new ListOfRvsBinding((NestedScrollView) rootView, listOfRvsParent, verticalRv);
    }
    // Reached only when vertical_rv is absent, so the message always ends in id/vertical_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
