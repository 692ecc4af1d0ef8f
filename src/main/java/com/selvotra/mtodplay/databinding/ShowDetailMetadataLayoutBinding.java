/*
 * Holds typed references to the views of the show detail metadata section, reached through inflate
 * or bind in the same way as the other bindings here. Unlike them, three of its fields may be
 * null. bind looks those three up without ever breaking out, so a layout that lacks them still
 * binds and the fields are simply left null. Callers must null-check bottomOverlay, guide and
 * showThumbnailTablet before use; every other field is either set or bind throws.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.selvotra.mtodplay.R;
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedTextView;

/**
 * View binding for the show detail metadata section.
 */
public final class ShowDetailMetadataLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null when the inflated layout has no view with this id; check before use.
   */
  @Nullable
  public final AppCompatImageView bottomOverlay;

  @NonNull
  public final MaterialButton continueWatchingButton;

  @NonNull
  public final FrameLayout continueWatchingButtonWrapper;

  @NonNull
  public final FrameLayout descriptionWrapper;

  /**
   * Null when absent from the inflated layout, like bottomOverlay.
   */
  @Nullable
  public final Guideline guide;

  /**
   * The root itself, taken by cast rather than lookup, so it is the same instance as rootView.
   */
  @NonNull
  public final ConstraintLayout metadata;

  @NonNull
  public final AppCompatTextView showDescription;

  @NonNull
  public final AppCompatImageView showLogo;

  @NonNull
  public final CaseAdjustedTextView showName;

  @NonNull
  public final AppCompatImageView showThumbnailMobile;

  /**
   * Null when absent from the inflated layout, unlike the required showThumbnailMobile.
   */
  @Nullable
  public final AppCompatImageView showThumbnailTablet;

  private ShowDetailMetadataLayoutBinding(@NonNull ConstraintLayout rootView,
      @Nullable AppCompatImageView bottomOverlay, @NonNull MaterialButton continueWatchingButton,
      @NonNull FrameLayout continueWatchingButtonWrapper, @NonNull FrameLayout descriptionWrapper,
      @Nullable Guideline guide, @NonNull ConstraintLayout metadata,
      @NonNull AppCompatTextView showDescription, @NonNull AppCompatImageView showLogo,
      @NonNull CaseAdjustedTextView showName, @NonNull AppCompatImageView showThumbnailMobile,
      @Nullable AppCompatImageView showThumbnailTablet) {
    this.rootView = rootView;
    this.bottomOverlay = bottomOverlay;
    this.continueWatchingButton = continueWatchingButton;
    this.continueWatchingButtonWrapper = continueWatchingButtonWrapper;
    this.descriptionWrapper = descriptionWrapper;
    this.guide = guide;
    this.metadata = metadata;
    this.showDescription = showDescription;
    this.showLogo = showLogo;
    this.showName = showName;
    this.showThumbnailMobile = showThumbnailMobile;
    this.showThumbnailTablet = showThumbnailTablet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowDetailMetadataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowDetailMetadataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left false so that inflate returns the section's own root, which bind needs,
    // rather than the parent.
    View root = inflater.inflate(R.layout.show_detail_metadata_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowDetailMetadataLayoutBinding bind(@NonNull View rootView) {
    // Bottom overlay, guide and tablet thumbnail are optional; every other view is required.
    int id;
    // Only required lookups assign id, so the error always names the last required id tried, which
    // is the one that came back null.
    missingId: {
      // The id is passed directly and the result is never checked, so a null here causes no break
      // and is stored as is.
      AppCompatImageView bottomOverlay = ViewBindings.findChildViewById(rootView, R.id.bottom_overlay);

      id = R.id.continue_watching_button;
      MaterialButton continueWatchingButton = ViewBindings.findChildViewById(rootView, id);
      if (continueWatchingButton == null) {
        break missingId;
      }

      id = R.id.continue_watching_button_wrapper;
      FrameLayout continueWatchingButtonWrapper = ViewBindings.findChildViewById(rootView, id);
      if (continueWatchingButtonWrapper == null) {
        break missingId;
      }

      id = R.id.description_wrapper;
      FrameLayout descriptionWrapper = ViewBindings.findChildViewById(rootView, id);
      if (descriptionWrapper == null) {
        break missingId;
      }

      Guideline guide = ViewBindings.findChildViewById(rootView, R.id.guide);

      // If the root is not a ConstraintLayout, this throws a ClassCastException rather than the
      // missing-view error.
      ConstraintLayout metadata = (ConstraintLayout) rootView;

      id = R.id.showDescription;
      AppCompatTextView showDescription = ViewBindings.findChildViewById(rootView, id);
      if (showDescription == null) {
        break missingId;
      }

      id = R.id.showLogo;
      AppCompatImageView showLogo = ViewBindings.findChildViewById(rootView, id);
      if (showLogo == null) {
        break missingId;
      }

      id = R.id.showName;
      CaseAdjustedTextView showName = ViewBindings.findChildViewById(rootView, id);
      if (showName == null) {
        break missingId;
      }

      id = R.id.showThumbnailMobile;
      AppCompatImageView showThumbnailMobile = ViewBindings.findChildViewById(rootView, id);
      if (showThumbnailMobile == null) {
        break missingId;
      }

      // The last optional lookup; a null result still lets the binding be built.
      AppCompatImageView showThumbnailTablet = ViewBindings.findChildViewById(rootView, R.id.showThumbnailTablet);

      return new ShowDetailMetadataLayoutBinding((ConstraintLayout) rootView, bottomOverlay,
          continueWatchingButton, continueWatchingButtonWrapper, descriptionWrapper, guide,
          metadata, showDescription, showLogo, showName, showThumbnailMobile, showThumbnailTablet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a root missing showLogo throws here with a message ending in that id's full
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
