/*
 * Wraps the sign-up layout, whose root view is itself the button, so bind does no id lookups and
 * cannot fail over a missing child.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.selvotra.mtodplay.R;

/**
 * View binding for the sign-up button layout, whose root is the button itself.
 */
public final class SignUpButtonBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  /**
   * The same object as rootView; both name the inflated root.
   */
  @NonNull
  public final MaterialButton signUpButton;

  private SignUpButtonBinding(@NonNull MaterialButton rootView,
      @NonNull MaterialButton signUpButton) {
    this.rootView = rootView;
    this.signUpButton = signUpButton;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static SignUpButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignUpButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, so the button itself is returned and passed to bind.
    View root = inflater.inflate(R.layout.sign_up_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignUpButtonBinding bind(@NonNull View rootView) {
    // This explicit check is needed because there are no child lookups: a null root would
    // otherwise pass the cast below and yield a binding holding nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a MaterialButton throws a ClassCastException here.
    MaterialButton signUpButton = (MaterialButton) rootView;

    return new SignUpButtonBinding((MaterialButton) rootView, signUpButton);
  }
}
