/*
 * Connects the photo_feed_header layout, which consists of a single text view; the root and
 * photoFeedHeader are the same object, so bind performs no child lookups.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.selvotra.mtodplay.R;

public final class PhotoFeedHeaderBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  /**
   * Alias of rootView: any change made through either reference affects the same widget.
   */
  @NonNull
  public final AppCompatTextView photoFeedHeader;

  private PhotoFeedHeaderBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView photoFeedHeader) {
    this.rootView = rootView;
    this.photoFeedHeader = photoFeedHeader;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoFeedHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoFeedHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.photo_feed_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoFeedHeaderBinding bind(@NonNull View rootView) {
    // A null root gives NullPointerException "rootView"; a root that is not an AppCompatTextView
    // fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatTextView photoFeedHeader = (AppCompatTextView) rootView;

    // The same reference is passed twice, once for getRoot and once for photoFeedHeader.
    return new PhotoFeedHeaderBinding((AppCompatTextView) rootView, photoFeedHeader);
  }
}
