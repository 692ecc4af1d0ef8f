/*
 * Wraps a layout made of one FrameLayout, exposed both by getRoot and as contentLocked. bind does
 * no lookup, only a null check and a cast.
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

public final class ContentLockedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentLocked;

  private ContentLockedBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentLocked) {
    this.rootView = rootView;
    this.contentLocked = contentLocked;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentLockedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentLockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the root's layout params. Attachment is the separate addView
    // step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.content_locked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentLockedBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Casting fails with ClassCastException if the layout root is not a FrameLayout; otherwise
    // both fields hold the same view.
    FrameLayout contentLocked = (FrameLayout) rootView;
    return new ContentLockedBinding((FrameLayout) rootView, contentLocked);
  }
}
