/*
 * Wraps the subscription_button layout, whose root view is itself the button, and exposes that
 * view both as the root and as subscriptionButton. inflate builds the view and hands it to bind,
 * which casts it without any child lookups.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selvotra.mtodplay.R;
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedMaterialButton;

public final class SubscriptionButtonBinding implements ViewBinding {
  @NonNull
  private final CaseAdjustedMaterialButton rootView;

  /**
   * Same object as rootView, because the layout's only named view is its root.
   */
  @NonNull
  public final CaseAdjustedMaterialButton subscriptionButton;

  private SubscriptionButtonBinding(@NonNull CaseAdjustedMaterialButton rootView,
      @NonNull CaseAdjustedMaterialButton subscriptionButton) {
    this.rootView = rootView;
    this.subscriptionButton = subscriptionButton;
  }

  @Override
  @NonNull
  public CaseAdjustedMaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching the view. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.subscription_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionButtonBinding bind(@NonNull View rootView) {
    // Needed because a Java cast of null succeeds, so without this check a null root would yield a
    // binding that holds nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    CaseAdjustedMaterialButton subscriptionButton = (CaseAdjustedMaterialButton) rootView;

    return new SubscriptionButtonBinding((CaseAdjustedMaterialButton) rootView,
        subscriptionButton);
  }
}
