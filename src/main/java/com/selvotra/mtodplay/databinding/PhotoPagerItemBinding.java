/*
 * Wraps one inflated photo pager page and holds typed references to its image, its included
 * counter and its root, so callers do not repeat view lookups. Both inflate overloads end in bind,
 * which resolves every reference once and either returns a complete holder or throws, so no field
 * is ever left null.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvotra.mtodplay.R;

/**
 * A view container with an image view used in the photo gallery view pager
 */
public final class PhotoPagerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the included counter layout as its own nested binding, built from the view found under
   * feedCounterInclude.
   */
  @NonNull
  public final FeedCounterBinding feedCounterInclude;

  @NonNull
  public final AppCompatImageView mainImage;

  /**
   * Refers to the same object as rootView; bind fills it by casting the root, not by a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout pagerItemParent;

  private PhotoPagerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FeedCounterBinding feedCounterInclude, @NonNull AppCompatImageView mainImage,
      @NonNull ConstraintLayout pagerItemParent) {
    this.rootView = rootView;
    this.feedCounterInclude = feedCounterInclude;
    this.mainImage = mainImage;
    this.pagerItemParent = pagerItemParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoPagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout parameters from, so the root's
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout parameters match it. Passing false keeps the new
    // root, not the parent, as the result that bind needs.
    View root = inflater.inflate(R.layout.photo_pager_item, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoPagerItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.feedCounterInclude;
      View feedCounterInclude = ViewBindings.findChildViewById(rootView, id);
      if (feedCounterInclude == null) {
        break missingId;
      }
      // The nested binding is made only after the null check, so it always receives a real view.
      FeedCounterBinding binding_feedCounterInclude = FeedCounterBinding.bind(feedCounterInclude);

      id = R.id.mainImage;
      AppCompatImageView mainImage = ViewBindings.findChildViewById(rootView, id);
      if (mainImage == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this line throws ClassCastException rather than the
      // missing-view error.
      ConstraintLayout pagerItemParent = (ConstraintLayout) rootView;

      return new PhotoPagerItemBinding((ConstraintLayout) rootView, binding_feedCounterInclude,
          mainImage, pagerItemParent);
    }
    // id still holds the last ID tried, which is the one not found. getResourceName turns it into
    // a readable name, such as package:id/mainImage when the image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
