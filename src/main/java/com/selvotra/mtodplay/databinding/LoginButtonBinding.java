/*
 * Binds a layout whose root is itself a MaterialButton. inflate builds R.layout.login_button, and
 * bind wraps that root without any child lookups.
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

import java.util.Objects;

public final class LoginButtonBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  /**
   * Same object as rootView and getRoot().
   */
  @NonNull
  public final MaterialButton loginButton;

  private LoginButtonBinding(@NonNull MaterialButton rootView,
      @NonNull MaterialButton loginButton) {
    this.rootView = rootView;
    this.loginButton = loginButton;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the button itself, which bind casts.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.login_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginButtonBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException whose message is "rootView". A root that
    // is not a MaterialButton fails on the casts below with ClassCastException.
    Objects.requireNonNull(rootView, "rootView");
    MaterialButton loginButton = (MaterialButton) rootView;

    return new LoginButtonBinding((MaterialButton) rootView, loginButton);
  }
}
