/*
 * Binds the fragment_show_detail_episodes layout, rooted at a CoordinatorLayout, to an app bar, a
 * season selector, a season TabLayout and a NoSwipeViewPager. The selector is a container with a
 * chevron and a text. inflate inflates the layout with the parent only supplying layout params,
 * optionally attaches it and delegates to bind. bind looks up the six children in order, each
 * assigning its id before the search so the labeled-block break can report the first missing one.
 * It builds the instance only when all six are present.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.selvotra.mtodplay.R;
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedTextView;
import com.selvotra.mtodplay.ui.widgets.NoSwipeViewPager;

public final class FragmentShowDetailEpisodesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Typed as ConstraintLayout, not a button. Its chevron and text are separate fields found from
   * the root, not from this view.
   */
  @NonNull
  public final ConstraintLayout seasonSelectorButton;

  @NonNull
  public final AppCompatImageView seasonSelectorButtonChevron;

  @NonNull
  public final CaseAdjustedTextView seasonSelectorButtonText;

  @NonNull
  public final TabLayout seasonTabLayout;

  /**
   * A custom NoSwipeViewPager type, so a layout declaring a different pager class for this id
   * fails at bind with ClassCastException.
   */
  @NonNull
  public final NoSwipeViewPager seasonViewPager;

  private FragmentShowDetailEpisodesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout seasonSelectorButton,
      @NonNull AppCompatImageView seasonSelectorButtonChevron,
      @NonNull CaseAdjustedTextView seasonSelectorButtonText, @NonNull TabLayout seasonTabLayout,
      @NonNull NoSwipeViewPager seasonViewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.seasonSelectorButton = seasonSelectorButton;
    this.seasonSelectorButtonChevron = seasonSelectorButtonChevron;
    this.seasonSelectorButtonText = seasonSelectorButtonText;
    this.seasonTabLayout = seasonTabLayout;
    this.seasonViewPager = seasonViewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShowDetailEpisodesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShowDetailEpisodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_show_detail_episodes, parent, false);
    if (attachToParent) {
      // With attachToParent true, the caller must pass a non-null parent, otherwise this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShowDetailEpisodesBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      // Each lookup searches the subtree below the root and takes the first match, so these ids
      // must be unique within it.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.seasonSelectorButton;
      ConstraintLayout seasonSelectorButton = ViewBindings.findChildViewById(rootView, id);
      if (seasonSelectorButton == null) {
        break missingId;
      }

      id = R.id.seasonSelectorButtonChevron;
      AppCompatImageView seasonSelectorButtonChevron = ViewBindings.findChildViewById(rootView, id);
      if (seasonSelectorButtonChevron == null) {
        break missingId;
      }

      id = R.id.seasonSelectorButtonText;
      CaseAdjustedTextView seasonSelectorButtonText = ViewBindings.findChildViewById(rootView, id);
      if (seasonSelectorButtonText == null) {
        break missingId;
      }

      id = R.id.seasonTabLayout;
      TabLayout seasonTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (seasonTabLayout == null) {
        break missingId;
      }

      id = R.id.seasonViewPager;
      NoSwipeViewPager seasonViewPager = ViewBindings.findChildViewById(rootView, id);
      if (seasonViewPager == null) {
        break missingId;
      }

      // The CoordinatorLayout cast happens last, so a root of another type throws
      // ClassCastException even when all six children exist.
      return new FragmentShowDetailEpisodesBinding((CoordinatorLayout) rootView, appBarLayout,
          seasonSelectorButton, seasonSelectorButtonChevron, seasonSelectorButtonText,
          seasonTabLayout, seasonViewPager);
    }
    // With several children missing, only the first in lookup order is named; for example,
    // appBarLayout is named before seasonViewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
