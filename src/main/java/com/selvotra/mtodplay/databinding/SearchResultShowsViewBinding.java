/*
 * Wraps the search_result_shows_view layout in an object holding its list and heading views.
 * Inflation leads into bind, which resolves both ids in order and throws naming the first absent
 * one.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvotra.mtodplay.R;
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedTextView;

public final class SearchResultShowsViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView searchShowsRv;

  @NonNull
  public final CaseAdjustedTextView searchShowsTv;

  private SearchResultShowsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView searchShowsRv, @NonNull CaseAdjustedTextView searchShowsTv) {
    this.rootView = rootView;
    this.searchShowsRv = searchShowsRv;
    this.searchShowsTv = searchShowsTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultShowsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultShowsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout's own root; it is added to the parent only
    // on request, and a null parent then throws at addView.
    View root = inflater.inflate(R.layout.search_result_shows_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultShowsViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.search_shows_rv;
      // A view of another class under this id throws ClassCastException here rather than reaching
      // the missing-id path.
      RecyclerView searchShowsRv = ViewBindings.findChildViewById(rootView, id);
      if (searchShowsRv == null) {
        break missingId;
      }

      id = R.id.search_shows_tv;
      CaseAdjustedTextView searchShowsTv = ViewBindings.findChildViewById(rootView, id);
      if (searchShowsTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new SearchResultShowsViewBinding((ConstraintLayout) rootView, searchShowsRv,
          searchShowsTv);
    }
    // With both views absent, the message names package:id/search_shows_rv only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
