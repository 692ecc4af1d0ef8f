/*
 * Connects the photo_feed_item layout. inflate builds the tree, and bind finds seven required
 * descendants by id. bind also wraps feedCounterInclude in a FeedCounterBinding and exposes the
 * root itself as photoFeedItem. A missing id aborts binding with a NullPointerException naming
 * that id.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.selvotra.mtodplay.R;

public final class PhotoFeedItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton expandButton;

  /**
   * Holds the binding of the included counter layout, not the include's view; the view is reached
   * only through this binding.
   */
  @NonNull
  public final FeedCounterBinding feedCounterInclude;

  @NonNull
  public final ViewPager2 imagePager;

  @NonNull
  public final LinearLayoutCompat metadataFrame;

  /**
   * Same object as rootView; bind casts the root instead of searching for its id.
   */
  @NonNull
  public final ConstraintLayout photoFeedItem;

  @NonNull
  public final TabLayout photosTabLayout;

  @NonNull
  public final AppCompatTextView readMore;

  @NonNull
  public final AppCompatTextView title;

  private PhotoFeedItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton expandButton, @NonNull FeedCounterBinding feedCounterInclude,
      @NonNull ViewPager2 imagePager, @NonNull LinearLayoutCompat metadataFrame,
      @NonNull ConstraintLayout photoFeedItem, @NonNull TabLayout photosTabLayout,
      @NonNull AppCompatTextView readMore, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.expandButton = expandButton;
    this.feedCounterInclude = feedCounterInclude;
    this.imagePager = imagePager;
    this.metadataFrame = metadataFrame;
    this.photoFeedItem = photoFeedItem;
    this.photosTabLayout = photosTabLayout;
    this.readMore = readMore;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoFeedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoFeedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.photo_feed_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoFeedItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.expandButton;
      AppCompatImageButton expandButton = ViewBindings.findChildViewById(rootView, id);
      if (expandButton == null) {
        break missingId;
      }

      id = R.id.feedCounterInclude;
      View feedCounterInclude = ViewBindings.findChildViewById(rootView, id);
      if (feedCounterInclude == null) {
        break missingId;
      }
      // Bound as soon as it is found, so a failure inside the counter layout surfaces before
      // imagePager is checked.
      FeedCounterBinding binding_feedCounterInclude = FeedCounterBinding.bind(feedCounterInclude);

      id = R.id.imagePager;
      ViewPager2 imagePager = ViewBindings.findChildViewById(rootView, id);
      if (imagePager == null) {
        break missingId;
      }

      id = R.id.metadataFrame;
      LinearLayoutCompat metadataFrame = ViewBindings.findChildViewById(rootView, id);
      if (metadataFrame == null) {
        break missingId;
      }

      // The cast sits mid-sequence: if the root is not a ConstraintLayout, ClassCastException is
      // thrown only after expandButton through metadataFrame were found, and later missing ids are
      // never reported.
      ConstraintLayout photoFeedItem = (ConstraintLayout) rootView;

      id = R.id.photosTabLayout;
      TabLayout photosTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (photosTabLayout == null) {
        break missingId;
      }

      id = R.id.readMore;
      AppCompatTextView readMore = ViewBindings.findChildViewById(rootView, id);
      if (readMore == null) {
        break missingId;
      }

      // Final check; the constructor runs only once all seven lookups have succeeded.
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PhotoFeedItemBinding((ConstraintLayout) rootView, expandButton,
          binding_feedCounterInclude, imagePager, metadataFrame, photoFeedItem, photosTabLayout,
          readMore, title);
    }
    // For example, a missing readMore leaves id at R.id.readMore, giving a message that ends
    // ":id/readMore".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
