/*
 * Wraps the thumb_fragment layout, whose whole content is one AppCompatImageView, and gives typed
 * access to it through getRoot. There are no child lookups, so bind only null-checks and casts the
 * root.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.selvotra.mtodplay.R;

public final class ThumbFragmentBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  private ThumbFragmentBinding(@NonNull AppCompatImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ThumbFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThumbFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the image view itself. It is added to parent afterwards
    // only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.thumb_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThumbFragmentBinding bind(@NonNull View rootView) {
    // Needed because casting null would succeed and yield a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ThumbFragmentBinding((AppCompatImageView) rootView);
  }
}
