/*
 * Binds the views of the featured_item_pager_view layout into typed fields, so callers reach a tab
 * layout, two ViewPager2 pagers and an optional guideline without repeated lookups. Either inflate
 * overload inflates the layout and hands the root to bind. bind looks up each child by id, stops
 * at the first required one that is absent and reports it by resource name. Otherwise it builds
 * one instance whose final fields hold every reference.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.selvotra.mtodplay.R;

public final class FeaturedItemPagerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout autoSlideTabLayout;

  @NonNull
  public final ViewPager2 featuredItemViewPager;

  @NonNull
  public final ViewPager2 pageIndicatorViewPager;

  /**
   * Null when the inflated layout has no view with this id, so callers must check it before use.
   */
  @Nullable
  public final Guideline tabLayoutGuideline;

  private FeaturedItemPagerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout autoSlideTabLayout, @NonNull ViewPager2 featuredItemViewPager,
      @NonNull ViewPager2 pageIndicatorViewPager, @Nullable Guideline tabLayoutGuideline) {
    this.rootView = rootView;
    this.autoSlideTabLayout = autoSlideTabLayout;
    this.featuredItemViewPager = featuredItemViewPager;
    this.pageIndicatorViewPager = pageIndicatorViewPager;
    this.tabLayoutGuideline = tabLayoutGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeaturedItemPagerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeaturedItemPagerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent, and adding is done separately. With attachToParent true and a null parent, the
    // addView call below throws.
    View root = inflater.inflate(R.layout.featured_item_pager_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeaturedItemPagerViewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.auto_slide_tab_layout;
      TabLayout autoSlideTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoSlideTabLayout == null) {
        break missingId;
      }

      id = R.id.featured_item_view_pager;
      ViewPager2 featuredItemViewPager = ViewBindings.findChildViewById(rootView, id);
      if (featuredItemViewPager == null) {
        break missingId;
      }

      id = R.id.page_indicator_view_pager;
      ViewPager2 pageIndicatorViewPager = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicatorViewPager == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants.
      id = R.id.tab_layout_guideline;
      Guideline tabLayoutGuideline = ViewBindings.findChildViewById(rootView, id);

      return new FeaturedItemPagerViewBinding((ConstraintLayout) rootView, autoSlideTabLayout,
          featuredItemViewPager, pageIndicatorViewPager, tabLayoutGuideline);
    }
    // id still holds the id of the first view that was not found, because each lookup assigns it
    // before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
