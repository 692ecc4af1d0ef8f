/*
 * Holds typed references to the views of the show_detail layout, so callers reach them without
 * repeated lookups. A caller either inflates the layout through one of the two inflate methods or
 * hands an already inflated root to bind. Both paths end in bind, which finds each view by id
 * under the root and then calls the private constructor. Three included sections are not kept as
 * plain views but are wrapped in their own bindings. The root itself is exposed twice, through
 * getRoot and as showDetailRoot, and a layout lacking any required id makes bind throw rather than
 * return a partly filled binding.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.selvotra.mtodplay.R;
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedTextView;

/**
 * View binding for the show_detail layout.
 */
public final class ShowDetailBinding implements ViewBinding {
  /**
   * The inflated root; getRoot returns it, and showDetailRoot holds the very same object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatToggleButton bookmark;

  @NonNull
  public final AppCompatToggleButton bookmarkContrasting;

  @NonNull
  public final FrameLayout bookmarkParent;

  @NonNull
  public final FrameLayout castingParent;

  @NonNull
  public final TabLayout categoryTabLayout;

  @NonNull
  public final ViewPager categoryViewPager;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final LinearLayout geoblockOverlay;

  /**
   * Binding over the included media route section, so its children are reached through this field
   * rather than through a raw view.
   */
  @NonNull
  public final MediaRouteButtonBinding mediaRouteButtonLayout;

  /**
   * Binding over the second included media route section, found and wrapped the same way as
   * mediaRouteButtonLayout.
   */
  @NonNull
  public final MediaRouteButtonWhiteBinding mediaRouteButtonWhiteLayout;

  @NonNull
  public final CoordinatorLayout showDetailCoordinator;

  /**
   * Binding over the included metadata section; three of its own fields may be null.
   */
  @NonNull
  public final ShowDetailMetadataLayoutBinding showDetailMetadataLayout;

  /**
   * Not found by id: bind fills it by casting the root, so it is the same instance as rootView.
   */
  @NonNull
  public final FrameLayout showDetailRoot;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final CaseAdjustedTextView toolbarTitle;

  /**
   * Only bind calls this, and only after every required view has been found, so no argument
   * arrives null.
   */
  private ShowDetailBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull AppCompatToggleButton bookmark, @NonNull AppCompatToggleButton bookmarkContrasting,
      @NonNull FrameLayout bookmarkParent, @NonNull FrameLayout castingParent,
      @NonNull TabLayout categoryTabLayout, @NonNull ViewPager categoryViewPager,
      @NonNull ImageView closeButton, @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull LinearLayout geoblockOverlay,
      @NonNull MediaRouteButtonBinding mediaRouteButtonLayout,
      @NonNull MediaRouteButtonWhiteBinding mediaRouteButtonWhiteLayout,
      @NonNull CoordinatorLayout showDetailCoordinator,
      @NonNull ShowDetailMetadataLayoutBinding showDetailMetadataLayout,
      @NonNull FrameLayout showDetailRoot, @NonNull Toolbar toolBar,
      @NonNull CaseAdjustedTextView toolbarTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bookmark = bookmark;
    this.bookmarkContrasting = bookmarkContrasting;
    this.bookmarkParent = bookmarkParent;
    this.castingParent = castingParent;
    this.categoryTabLayout = categoryTabLayout;
    this.categoryViewPager = categoryViewPager;
    this.closeButton = closeButton;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.geoblockOverlay = geoblockOverlay;
    this.mediaRouteButtonLayout = mediaRouteButtonLayout;
    this.mediaRouteButtonWhiteLayout = mediaRouteButtonWhiteLayout;
    this.showDetailCoordinator = showDetailCoordinator;
    this.showDetailMetadataLayout = showDetailMetadataLayout;
    this.showDetailRoot = showDetailRoot;
    this.toolBar = toolBar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params can be built for it, but attachment stays
    // false and is done by hand below, so the inflated root rather than the parent is what bind
    // receives.
    View root = inflater.inflate(R.layout.show_detail, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    // Both inflate paths funnel into bind, so the lookup and error rules there apply to freshly
    // inflated layouts too.
    return bind(root);
  }

  @NonNull
  public static ShowDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block with its id set.
    int id;
    // Each failed lookup breaks straight to the error code after the block, and a successful run
    // can never fall through because the block ends in a return. Lookups run in field order, so
    // when several ids are missing the message names the first one met; for example, with both
    // bookmark and toolBar absent, it reports bookmark.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bookmark;
      AppCompatToggleButton bookmark = ViewBindings.findChildViewById(rootView, id);
      if (bookmark == null) {
        break missingId;
      }

      id = R.id.bookmark_contrasting;
      AppCompatToggleButton bookmarkContrasting = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkContrasting == null) {
        break missingId;
      }

      id = R.id.bookmark_parent;
      FrameLayout bookmarkParent = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkParent == null) {
        break missingId;
      }

      id = R.id.casting_parent;
      FrameLayout castingParent = ViewBindings.findChildViewById(rootView, id);
      if (castingParent == null) {
        break missingId;
      }

      id = R.id.categoryTabLayout;
      TabLayout categoryTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryTabLayout == null) {
        break missingId;
      }

      id = R.id.categoryViewPager;
      ViewPager categoryViewPager = ViewBindings.findChildViewById(rootView, id);
      if (categoryViewPager == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.geoblockOverlay;
      LinearLayout geoblockOverlay = ViewBindings.findChildViewById(rootView, id);
      if (geoblockOverlay == null) {
        break missingId;
      }

      id = R.id.media_route_button_layout;
      View mediaRouteButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteButtonLayout == null) {
        break missingId;
      }
      // The included root is checked here first, so a missing include is reported under this
      // layout's id; only then does the included binding resolve its own children.
      MediaRouteButtonBinding binding_mediaRouteButtonLayout = MediaRouteButtonBinding.bind(mediaRouteButtonLayout);

      id = R.id.media_route_button_white_layout;
      View mediaRouteButtonWhiteLayout = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteButtonWhiteLayout == null) {
        break missingId;
      }
      // Same two-step pattern as above: confirm the included root exists, then let its own binding
      // take over.
      MediaRouteButtonWhiteBinding binding_mediaRouteButtonWhiteLayout = MediaRouteButtonWhiteBinding.bind(mediaRouteButtonWhiteLayout);

      id = R.id.show_detail_coordinator;
      CoordinatorLayout showDetailCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (showDetailCoordinator == null) {
        break missingId;
      }

      id = R.id.show_detail_metadata_layout;
      View showDetailMetadataLayout = ViewBindings.findChildViewById(rootView, id);
      if (showDetailMetadataLayout == null) {
        break missingId;
      }
      // The metadata include follows the same pattern; any error about its inner views comes from
      // its own bind.
      ShowDetailMetadataLayoutBinding binding_showDetailMetadataLayout = ShowDetailMetadataLayoutBinding.bind(showDetailMetadataLayout);

      // No lookup is done here and id is left unchanged, because the root itself plays this role.
      // A root that is not a FrameLayout fails with a ClassCastException, not the missing-view
      // error.
      FrameLayout showDetailRoot = (FrameLayout) rootView;

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      CaseAdjustedTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reaching this line means all required lookups succeeded, so every field of the new binding
      // is non-null.
      return new ShowDetailBinding((FrameLayout) rootView, appBarLayout, bookmark,
          bookmarkContrasting, bookmarkParent, castingParent, categoryTabLayout, categoryViewPager,
          closeButton, collapsingToolbarLayout, geoblockOverlay, binding_mediaRouteButtonLayout,
          binding_mediaRouteButtonWhiteLayout, showDetailCoordinator, binding_showDetailMetadataLayout,
          showDetailRoot, toolBar, toolbarTitle);
    }
    // Turns the int id into its full resource name for the message, for example
    // "com.selvotra.mtodplay:id/toolBar".
    String missingId = rootView.getResources().getResourceName(id);
    // This is reached only through a break, so id always holds the lookup that came back null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
