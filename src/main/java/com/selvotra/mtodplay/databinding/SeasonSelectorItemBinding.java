/*
 * Holds typed references to the season_selector_item layout: its root ConstraintLayout and the
 * seasonText view inside it. Callers either inflate the layout through inflate, which then calls
 * bind, or hand an already inflated view to bind directly. bind resolves the child by id and
 * builds a holder whose fields never change.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvotra.mtodplay.R;
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedTextView;

public final class SeasonSelectorItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CaseAdjustedTextView seasonText;

  private SeasonSelectorItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CaseAdjustedTextView seasonText) {
    this.rootView = rootView;
    this.seasonText = seasonText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeasonSelectorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeasonSelectorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, with parent only supplying layout parameters, and
    // attaching is done by hand below. A true attachToParent therefore needs a non-null parent, or
    // addView throws.
    View root = inflater.inflate(R.layout.season_selector_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeasonSelectorItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup, so a break out of this block leaves the failing id for the
    // error message below.
    missingId: {
      id = R.id.seasonText;
      CaseAdjustedTextView seasonText = ViewBindings.findChildViewById(rootView, id);
      if (seasonText == null) {
        break missingId;
      }

      return new SeasonSelectorItemBinding((ConstraintLayout) rootView, seasonText);
    }
    // Reached only when seasonText was not found; getResourceName turns the numeric id into its
    // readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
