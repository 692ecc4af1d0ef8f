/*
 * Wraps the search_suggestion_item layout in an object holding its icon and text views. Inflation
 * leads into bind, which looks up both ids in order and throws for the first one absent.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvotra.mtodplay.R;

public final class SearchSuggestionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView searchSuggestionIv;

  @NonNull
  public final TextView searchSuggestionTv;

  private SearchSuggestionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView searchSuggestionIv, @NonNull TextView searchSuggestionTv) {
    this.rootView = rootView;
    this.searchSuggestionIv = searchSuggestionIv;
    this.searchSuggestionTv = searchSuggestionTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchSuggestionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchSuggestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout's own root; it is added only on request, and
    // a null parent then throws at addView.
    View root = inflater.inflate(R.layout.search_suggestion_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchSuggestionItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.search_suggestion_iv;
      // A non-ImageView under this id throws ClassCastException here, not the missing-view
      // exception.
      ImageView searchSuggestionIv = ViewBindings.findChildViewById(rootView, id);
      if (searchSuggestionIv == null) {
        break missingId;
      }

      id = R.id.search_suggestion_tv;
      TextView searchSuggestionTv = ViewBindings.findChildViewById(rootView, id);
      if (searchSuggestionTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new SearchSuggestionItemBinding((ConstraintLayout) rootView, searchSuggestionIv,
          searchSuggestionTv);
    }
    // If both views are missing, only package:id/search_suggestion_iv is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
