/*
 * Binds the home_featured_image layout: a ConstraintLayout root holding the featured image, a
 * guideline and two plain overlay views. bind looks up the four children in order and throws for
 * the first one it cannot find, naming it by resource name. inflate creates the tree and routes it
 * through the same check.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvotra.mtodplay.R;

public final class HomeFeaturedImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView featuredAssetImage;

  /**
   * A Guideline is a View in ConstraintLayout, so it is found by id like the other children.
   */
  @NonNull
  public final Guideline homeFeaturedImageLeftGuideline;

  @NonNull
  public final View tabletImageBottomOverlay;

  @NonNull
  public final View tabletImageOverlay;

  private HomeFeaturedImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView featuredAssetImage,
      @NonNull Guideline homeFeaturedImageLeftGuideline, @NonNull View tabletImageBottomOverlay,
      @NonNull View tabletImageOverlay) {
    this.rootView = rootView;
    this.featuredAssetImage = featuredAssetImage;
    this.homeFeaturedImageLeftGuideline = homeFeaturedImageLeftGuideline;
    this.tabletImageBottomOverlay = tabletImageBottomOverlay;
    this.tabletImageOverlay = tabletImageOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFeaturedImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFeaturedImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. Attaching is left to the addView
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.home_featured_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFeaturedImageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id pointing at the missing view. The
    // overlays are checked last, so a layout missing both reports tablet_image_bottom_overlay.
    missingId: {
      id = R.id.featuredAssetImage;
      AppCompatImageView featuredAssetImage = ViewBindings.findChildViewById(rootView, id);
      if (featuredAssetImage == null) {
        break missingId;
      }

      id = R.id.home_featured_image_left_guideline;
      Guideline homeFeaturedImageLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (homeFeaturedImageLeftGuideline == null) {
        break missingId;
      }

      id = R.id.tablet_image_bottom_overlay;
      View tabletImageBottomOverlay = ViewBindings.findChildViewById(rootView, id);
      if (tabletImageBottomOverlay == null) {
        break missingId;
      }

      id = R.id.tablet_image_overlay;
      View tabletImageOverlay = ViewBindings.findChildViewById(rootView, id);
      if (tabletImageOverlay == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed to bind is not a
      // ConstraintLayout.
      return new HomeFeaturedImageBinding((ConstraintLayout) rootView, featuredAssetImage,
          homeFeaturedImageLeftGuideline, tabletImageBottomOverlay, tabletImageOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
