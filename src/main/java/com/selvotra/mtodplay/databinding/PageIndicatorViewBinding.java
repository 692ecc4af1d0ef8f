/*
 * Wraps the page_indicator_view layout, whose ConstraintLayout root is the only view it exposes;
 * inflate builds the tree and bind wraps whatever root it receives.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvotra.mtodplay.R;

public final class PageIndicatorViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private PageIndicatorViewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageIndicatorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageIndicatorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As elsewhere, the view is inflated unattached and added by hand, so when attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.page_indicator_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageIndicatorViewBinding bind(@NonNull View rootView) {
    // No children are looked up, so this check and the cast below are the only ways to fail: a
    // null root gives NullPointerException "rootView", and a non-ConstraintLayout root gives
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PageIndicatorViewBinding((ConstraintLayout) rootView);
  }
}
