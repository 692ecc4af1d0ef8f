/*
 * Wraps the search_default_fragment layout, whose root is a ScrollView, in an object holding a
 * nested ListOfRvsBinding and the recent-searches views. Both inflate overloads inflate without
 * attaching, attach only on request, and call bind. bind resolves each id in order and throws for
 * the first one absent.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvotra.mtodplay.R;
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedTextView;

public final class SearchDefaultFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * A binding for the included list layout, not a view.
   */
  @NonNull
  public final ListOfRvsBinding listOfRvs;

  @NonNull
  public final ConstraintLayout searchRecentSearches;

  @NonNull
  public final RecyclerView searchRecentSearchesRv;

  @NonNull
  public final CaseAdjustedTextView searchRecentSearchesTv;

  private SearchDefaultFragmentBinding(@NonNull ScrollView rootView,
      @NonNull ListOfRvsBinding listOfRvs,
      @NonNull ConstraintLayout searchRecentSearches,
      @NonNull RecyclerView searchRecentSearchesRv,
      @NonNull CaseAdjustedTextView searchRecentSearchesTv) {
    this.rootView = rootView;
    this.listOfRvs = listOfRvs;
    this.searchRecentSearches = searchRecentSearches;
    this.searchRecentSearchesRv = searchRecentSearchesRv;
    this.searchRecentSearchesTv = searchRecentSearchesTv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchDefaultFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchDefaultFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding manually keeps bind working on the layout's own root. A null
    // parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.search_default_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchDefaultFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.list_of_rvs;
      View listOfRvs = ViewBindings.findChildViewById(rootView, id);
      if (listOfRvs == null) {
        break missingId;
      }
      // The included layout's own bind runs first and can throw for its own missing children
      // before the recent-search ids are checked.
      ListOfRvsBinding binding_listOfRvs = ListOfRvsBinding.bind(listOfRvs);

      id = R.id.search_recent_searches;
      ConstraintLayout searchRecentSearches = ViewBindings.findChildViewById(rootView, id);
      if (searchRecentSearches == null) {
        break missingId;
      }

      id = R.id.search_recent_searches_rv;
      RecyclerView searchRecentSearchesRv = ViewBindings.findChildViewById(rootView, id);
      if (searchRecentSearchesRv == null) {
        break missingId;
      }

      id = R.id.search_recent_searches_tv;
      CaseAdjustedTextView searchRecentSearchesTv = ViewBindings.findChildViewById(rootView, id);
      if (searchRecentSearchesTv == null) {
        break missingId;
      }

      // The root must be a ScrollView, or this cast throws ClassCastException.
      return new SearchDefaultFragmentBinding((ScrollView) rootView, binding_listOfRvs,
          searchRecentSearches, searchRecentSearchesRv, searchRecentSearchesTv);
    }
    // With list_of_rvs absent, the message names package:id/list_of_rvs, and no later id is looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
