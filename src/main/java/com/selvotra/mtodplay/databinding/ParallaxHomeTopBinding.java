/*
 * Connects the parallax_home_top layout, whose root is an AppBarLayout, to typed fields. inflate
 * creates the tree, and bind searches it by id for ten required descendants. Four of those
 * descendants are included layouts, which bind wraps in their own binding objects. If any lookup
 * fails, bind throws a NullPointerException naming the first absent id and builds nothing.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.selvotra.mtodplay.R;

public final class ParallaxHomeTopBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout castingParent;

  /**
   * Typed as plain View because only its id is required, so any widget class under that id is
   * accepted; popularShowsTopGuidelineView works the same way.
   */
  @NonNull
  public final View fadeInOverlay;

  @NonNull
  public final FeaturedItemPagerViewBinding featuredItemPagerView;

  @NonNull
  public final AppCompatImageView logoDark;

  @NonNull
  public final AppCompatImageView logoWhite;

  /**
   * Binding of the layout included under media_route_button_layout; the white variant is bound
   * from a separate id, so both must be present for bind to succeed.
   */
  @NonNull
  public final MediaRouteButtonBinding mediaRouteButtonLayout;

  @NonNull
  public final MediaRouteButtonWhiteBinding mediaRouteButtonWhiteLayout;

  @NonNull
  public final PopularShowsCarouselBinding popularShowsCarousel;

  @NonNull
  public final View popularShowsTopGuidelineView;

  @NonNull
  public final Toolbar toolBar;

  private ParallaxHomeTopBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull FrameLayout castingParent, @NonNull View fadeInOverlay,
      @NonNull FeaturedItemPagerViewBinding featuredItemPagerView,
      @NonNull AppCompatImageView logoDark, @NonNull AppCompatImageView logoWhite,
      @NonNull MediaRouteButtonBinding mediaRouteButtonLayout,
      @NonNull MediaRouteButtonWhiteBinding mediaRouteButtonWhiteLayout,
      @NonNull PopularShowsCarouselBinding popularShowsCarousel,
      @NonNull View popularShowsTopGuidelineView, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.castingParent = castingParent;
    this.fadeInOverlay = fadeInOverlay;
    this.featuredItemPagerView = featuredItemPagerView;
    this.logoDark = logoDark;
    this.logoWhite = logoWhite;
    this.mediaRouteButtonLayout = mediaRouteButtonLayout;
    this.mediaRouteButtonWhiteLayout = mediaRouteButtonWhiteLayout;
    this.popularShowsCarousel = popularShowsCarousel;
    this.popularShowsTopGuidelineView = popularShowsTopGuidelineView;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParallaxHomeTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParallaxHomeTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView keeps the returned root the
    // AppBarLayout itself; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.parallax_home_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParallaxHomeTopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type fails with
      // ClassCastException before any id is checked, unlike bindings that cast at the end.
      AppBarLayout appBar = (AppBarLayout) rootView;

      // findChildViewById searches the root's children and their descendants but not the root
      // itself, which is why appBar comes from a cast rather than a lookup.
      id = R.id.casting_parent;
      FrameLayout castingParent = ViewBindings.findChildViewById(rootView, id);
      if (castingParent == null) {
        break missingId;
      }

      id = R.id.fade_in_overlay;
      View fadeInOverlay = ViewBindings.findChildViewById(rootView, id);
      if (fadeInOverlay == null) {
        break missingId;
      }

      id = R.id.featured_item_pager_view;
      View featuredItemPagerView = ViewBindings.findChildViewById(rootView, id);
      if (featuredItemPagerView == null) {
        break missingId;
      }
      // Bound immediately; a failure inside the included layout's own bind stops this method
      // before logoDark and later ids are checked.
      FeaturedItemPagerViewBinding binding_featuredItemPagerView = FeaturedItemPagerViewBinding.bind(featuredItemPagerView);

      id = R.id.logoDark;
      AppCompatImageView logoDark = ViewBindings.findChildViewById(rootView, id);
      if (logoDark == null) {
        break missingId;
      }

      id = R.id.logoWhite;
      AppCompatImageView logoWhite = ViewBindings.findChildViewById(rootView, id);
      if (logoWhite == null) {
        break missingId;
      }

      id = R.id.media_route_button_layout;
      View mediaRouteButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteButtonLayout == null) {
        break missingId;
      }
      MediaRouteButtonBinding binding_mediaRouteButtonLayout = MediaRouteButtonBinding.bind(mediaRouteButtonLayout);

      id = R.id.media_route_button_white_layout;
      View mediaRouteButtonWhiteLayout = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteButtonWhiteLayout == null) {
        break missingId;
      }
      // Each of the four nested bind calls can throw on its own, so a message may name an id from
      // an included layout rather than one listed here.
      MediaRouteButtonWhiteBinding binding_mediaRouteButtonWhiteLayout = MediaRouteButtonWhiteBinding.bind(mediaRouteButtonWhiteLayout);

      id = R.id.popular_shows_carousel;
      View popularShowsCarousel = ViewBindings.findChildViewById(rootView, id);
      if (popularShowsCarousel == null) {
        break missingId;
      }
      PopularShowsCarouselBinding binding_popularShowsCarousel = PopularShowsCarouselBinding.bind(popularShowsCarousel);

      id = R.id.popular_shows_top_guideline_view;
      View popularShowsTopGuidelineView = ViewBindings.findChildViewById(rootView, id);
      if (popularShowsTopGuidelineView == null) {
        break missingId;
      }

      id = R.id.toolBar;
      // This is the last lookup; only when it succeeds is the binding object constructed.
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The same AppBarLayout goes in twice, once as the private root and once as the public
      // appBar field.
      return new ParallaxHomeTopBinding((AppBarLayout) rootView, appBar, castingParent,
          fadeInOverlay, binding_featuredItemPagerView, logoDark, logoWhite,
          binding_mediaRouteButtonLayout, binding_mediaRouteButtonWhiteLayout,
          binding_popularShowsCarousel, popularShowsTopGuidelineView, toolBar);
    }
    // For example, if toolBar is missing, id still holds R.id.toolBar and the message ends with
    // ":id/toolBar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
