/*
 * Binds the featured_item_view layout, whose root must be a ConstraintLayout, into typed
 * references, including two nested bindings built over included sub-layouts. inflate inflates the
 * layout without attaching it, optionally adds it to the parent, then calls bind. bind finds each
 * required child by id and wraps the two container views with their own bind methods. It fails
 * with the resource name of the first child it cannot find.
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

public final class FeaturedItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final HomeFeaturedImageBinding homeFeaturedImage;

  @NonNull
  public final HomeMetadataAndPlayBinding homeMetadataAndPlay;

  @NonNull
  public final View popularShowsTopGuidelineView;

  private FeaturedItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout,
      @NonNull HomeFeaturedImageBinding homeFeaturedImage,
      @NonNull HomeMetadataAndPlayBinding homeMetadataAndPlay,
      @NonNull View popularShowsTopGuidelineView) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.homeFeaturedImage = homeFeaturedImage;
    this.homeMetadataAndPlay = homeMetadataAndPlay;
    this.popularShowsTopGuidelineView = popularShowsTopGuidelineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeaturedItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeaturedItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.featured_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeaturedItemViewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // rather than with the missing-view error.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.home_featured_image;
      View homeFeaturedImage = ViewBindings.findChildViewById(rootView, id);
      if (homeFeaturedImage == null) {
        break missingId;
      }
      // The nested binding is created only after its container is found, so the nested bind never
      // receives null.
      HomeFeaturedImageBinding binding_homeFeaturedImage = HomeFeaturedImageBinding.bind(homeFeaturedImage);

      id = R.id.home_metadata_and_play;
      View homeMetadataAndPlay = ViewBindings.findChildViewById(rootView, id);
      if (homeMetadataAndPlay == null) {
        break missingId;
      }
      HomeMetadataAndPlayBinding binding_homeMetadataAndPlay = HomeMetadataAndPlayBinding.bind(homeMetadataAndPlay);

      id = R.id.popular_shows_top_guideline_view;
      View popularShowsTopGuidelineView = ViewBindings.findChildViewById(rootView, id);
      if (popularShowsTopGuidelineView == null) {
        break missingId;
      }

      return new FeaturedItemViewBinding((ConstraintLayout) rootView, constraintLayout,
          binding_homeFeaturedImage, binding_homeMetadataAndPlay, popularShowsTopGuidelineView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. For
    // example, when that child is absent, the message ends in id/home_metadata_and_play.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
