/*
 * Wraps the content_locked_small layout, whose root FrameLayout is its only exposed view. Both
 * inflate overloads end in bind, which is the only path to the private constructor.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selvotra.mtodplay.R;

public final class ContentLockedSmallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentLockedSmall;

  private ContentLockedSmallBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentLockedSmall) {
    this.rootView = rootView;
    this.contentLockedSmall = contentLockedSmall;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentLockedSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentLockedSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for it without attaching. A
    // true attachToParent needs a non-null parent, since addView runs on it.
    View root = inflater.inflate(R.layout.content_locked_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentLockedSmallBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup here: the root is the view itself, so both fields hold the same
    // object. A root that is not a FrameLayout throws ClassCastException.
    FrameLayout contentLockedSmall = (FrameLayout) rootView;

    return new ContentLockedSmallBinding((FrameLayout) rootView, contentLockedSmall);
  }
}
