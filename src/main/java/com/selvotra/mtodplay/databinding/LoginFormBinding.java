/*
 * Wraps the inflated login form layout and exposes its views as typed fields, so callers do not
 * repeat id lookups. Both inflate overloads load the layout and pass its root to bind. bind finds
 * each required child by id and calls the private constructor only after all of them are present,
 * so a finished binding never holds a null view. The nested web view layout is stored as its own
 * binding object rather than as a plain View, and getRoot returns the same ConstraintLayout that
 * bind received.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.selvotra.mtodplay.R;
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedMaterialButton;
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedTextInputEditText;

public final class LoginFormBinding implements ViewBinding {
  /**
   * This is the same object passed to bind, cast to ConstraintLayout there; bind throws
   * ClassCastException if the layout's root has any other type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding built from the included child view, not the child View itself.
   */
  @NonNull
  public final ArkoseWebViewBinding arkoseWebViewLayout;

  @NonNull
  public final AppCompatImageView backgroundImage;

  @NonNull
  public final TextInputLayout emailContainer;

  @NonNull
  public final CaseAdjustedTextInputEditText emailEt;

  @NonNull
  public final CaseAdjustedMaterialButton forgotPasswordButton;

  @NonNull
  public final TextInputLayout passwordContainer;

  @NonNull
  public final CaseAdjustedTextInputEditText passwordEt;

  @NonNull
  public final CaseAdjustedMaterialButton submitButton;

  @NonNull
  public final Toolbar toolBar;

  private LoginFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull ArkoseWebViewBinding arkoseWebViewLayout,
      @NonNull AppCompatImageView backgroundImage, @NonNull TextInputLayout emailContainer,
      @NonNull CaseAdjustedTextInputEditText emailEt,
      @NonNull CaseAdjustedMaterialButton forgotPasswordButton,
      @NonNull TextInputLayout passwordContainer,
      @NonNull CaseAdjustedTextInputEditText passwordEt,
      @NonNull CaseAdjustedMaterialButton submitButton, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.arkoseWebViewLayout = arkoseWebViewLayout;
    this.backgroundImage = backgroundImage;
    this.emailContainer = emailContainer;
    this.emailEt = emailEt;
    this.forgotPasswordButton = forgotPasswordButton;
    this.passwordContainer = passwordContainer;
    this.passwordEt = passwordEt;
    this.submitButton = submitButton;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFormBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the parent, when given, only supplies layout params.
    // Passing true would make inflate return the parent instead of the new root, and bind would
    // then search the wrong tree.
    View root = inflater.inflate(R.layout.login_form, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFormBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each step sets id before its lookup, so when a lookup returns null and the block is left, id
    // names exactly that view. Views after the failing one are not searched.
    missingId: {
      id = R.id.arkose_web_view_layout;
      // Searches below rootView for the id; a null result means the layout lacks that view.
      View arkoseWebViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (arkoseWebViewLayout == null) {
        break missingId;
      }
      // Only the binding made from the found view is kept and passed to the constructor.
      ArkoseWebViewBinding binding_arkoseWebViewLayout = ArkoseWebViewBinding.bind(arkoseWebViewLayout);

      id = R.id.background_image;
      AppCompatImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.email_container;
      TextInputLayout emailContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailContainer == null) {
        break missingId;
      }

      id = R.id.email_et;
      CaseAdjustedTextInputEditText emailEt = ViewBindings.findChildViewById(rootView, id);
      if (emailEt == null) {
        break missingId;
      }

      id = R.id.forgot_password_button;
      CaseAdjustedMaterialButton forgotPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordButton == null) {
        break missingId;
      }

      id = R.id.password_container;
      TextInputLayout passwordContainer = ViewBindings.findChildViewById(rootView, id);
      if (passwordContainer == null) {
        break missingId;
      }

      id = R.id.password_et;
      CaseAdjustedTextInputEditText passwordEt = ViewBindings.findChildViewById(rootView, id);
      if (passwordEt == null) {
        break missingId;
      }

      id = R.id.submit_button;
      CaseAdjustedMaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Reached only when all nine lookups found their views.
      return new LoginFormBinding((ConstraintLayout) rootView, binding_arkoseWebViewLayout,
          backgroundImage, emailContainer, emailEt, forgotPasswordButton, passwordContainer,
          passwordEt, submitButton, toolBar);
    }
    // Example: if email_et is missing, id still holds R.id.email_et, getResourceName turns it into
    // a name of the form package:id/email_et, and the exception message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
