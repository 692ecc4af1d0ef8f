/*
 * Binds the feed_counter layout, whose root is itself the AppCompatTextView, so the binding holds
 * that single view twice: as rootView and as feedCounter.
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

public final class FeedCounterBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  /**
   * Same object as rootView, so no child lookup is needed.
   */
  @NonNull
  public final AppCompatTextView feedCounter;

  private FeedCounterBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView feedCounter) {
    this.rootView = rootView;
    this.feedCounter = feedCounter;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedCounterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feed_counter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedCounterBinding bind(@NonNull View rootView) {
    // Guards against callers that ignore the NonNull annotation, failing fast with a message that
    // names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any other view type, such as a layout that wraps
    // the text view.
    AppCompatTextView feedCounter = (AppCompatTextView) rootView;

    return new FeedCounterBinding((AppCompatTextView) rootView, feedCounter);
  }
}
