/*
 * Wraps the up_next_heading layout, whose root is a single CaseAdjustedTextView, and exposes that
 * view as both the root and subheading. bind does no child lookups; it null-checks and casts the
 * root.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selvotra.mtodplay.R;
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedTextView;

public final class UpNextHeadingBinding implements ViewBinding {
  @NonNull
  private final CaseAdjustedTextView rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final CaseAdjustedTextView subheading;

  private UpNextHeadingBinding(@NonNull CaseAdjustedTextView rootView,
      @NonNull CaseAdjustedTextView subheading) {
    this.rootView = rootView;
    this.subheading = subheading;
  }

  @Override
  @NonNull
  public CaseAdjustedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static UpNextHeadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpNextHeadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the text view rather than the parent. When attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.up_next_heading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpNextHeadingBinding bind(@NonNull View rootView) {
    // Needed because a cast of null would succeed and leave both fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a CaseAdjustedTextView.
    CaseAdjustedTextView subheading = (CaseAdjustedTextView) rootView;

    return new UpNextHeadingBinding((CaseAdjustedTextView) rootView, subheading);
  }
}
