/*
 * Wraps the search_results_fragment layout in an object holding its empty-state text, nested
 * scroll view and results list. Both inflate overloads inflate without attaching and then call
 * bind. bind looks up the three ids in a fixed order and returns a holder rooted at a
 * ConstraintLayout, or throws naming the first view it could not find.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvotra.mtodplay.R;
import com.selvotra.mtodplay.ui.widgets.ViewPortHeightRecyclerView;

public final class SearchResultsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView searchResultsEmptyTv;

  @NonNull
  public final NestedScrollView searchResultsNestedScrollView;

  /**
   * Typed as the custom ViewPortHeightRecyclerView, so the layout must declare that class under
   * this id.
   */
  @NonNull
  public final ViewPortHeightRecyclerView searchResultsRv;

  private SearchResultsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView searchResultsEmptyTv,
      @NonNull NestedScrollView searchResultsNestedScrollView,
      @NonNull ViewPortHeightRecyclerView searchResultsRv) {
    this.rootView = rootView;
    this.searchResultsEmptyTv = searchResultsEmptyTv;
    this.searchResultsNestedScrollView = searchResultsNestedScrollView;
    this.searchResultsRv = searchResultsRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps bind working on the layout's own root. The parent is only used for
    // layout params unless attachToParent is true, and then a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.search_results_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultsFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.search_results_empty_tv;
      TextView searchResultsEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsEmptyTv == null) {
        break missingId;
      }

      id = R.id.search_results_nested_scroll_view;
      // As with every lookup here, a view of a different class under the id throws
      // ClassCastException at this assignment.
      NestedScrollView searchResultsNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsNestedScrollView == null) {
        break missingId;
      }

      id = R.id.search_results_rv;
      ViewPortHeightRecyclerView searchResultsRv = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsRv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // three lookups succeed.
      return new SearchResultsFragmentBinding((ConstraintLayout) rootView, searchResultsEmptyTv,
          searchResultsNestedScrollView, searchResultsRv);
    }
    // With the empty text and the list both missing, only package:id/search_results_empty_tv is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
