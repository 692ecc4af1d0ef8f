/*
 * Binds the forgot_password_form layout to a background image, a toolbar, a title, an e-mail field
 * and its TextInputLayout, a submit button, and an included container wrapped in its own
 * ArkoseWebViewBinding. inflate creates the root without attaching it, optionally adds it to the
 * parent and calls bind. bind resolves the seven children in declared order and builds the nested
 * binding as soon as its container is found. It throws a NullPointerException naming the first
 * absent child, and a cast at the end requires the root to be a ConstraintLayout.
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
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedTextView;

public final class ForgotPasswordFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding rather than a view, built by passing the found container to
   * ArkoseWebViewBinding.bind.
   */
  @NonNull
  public final ArkoseWebViewBinding arkoseWebViewLayout;

  @NonNull
  public final AppCompatImageView backgroundImage;

  @NonNull
  public final CaseAdjustedTextView caseAdjustedTitle;

  @NonNull
  public final TextInputLayout emailContainer;

  /**
   * Looked up from the root, not from emailContainer, so its position in the hierarchy below the
   * root does not matter.
   */
  @NonNull
  public final CaseAdjustedTextInputEditText emailEt;

  @NonNull
  public final CaseAdjustedMaterialButton submitButton;

  /**
   * This is the androidx.appcompat Toolbar, so a layout using the platform Toolbar for this id
   * would fail with ClassCastException at bind.
   */
  @NonNull
  public final Toolbar toolBar;

  private ForgotPasswordFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull ArkoseWebViewBinding arkoseWebViewLayout, @NonNull AppCompatImageView backgroundImage,
      @NonNull CaseAdjustedTextView caseAdjustedTitle, @NonNull TextInputLayout emailContainer,
      @NonNull CaseAdjustedTextInputEditText emailEt,
      @NonNull CaseAdjustedMaterialButton submitButton, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.arkoseWebViewLayout = arkoseWebViewLayout;
    this.backgroundImage = backgroundImage;
    this.caseAdjustedTitle = caseAdjustedTitle;
    this.emailContainer = emailContainer;
    this.emailEt = emailEt;
    this.submitButton = submitButton;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgotPasswordFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgotPasswordFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.forgot_password_form, parent, false);
    // Attaching afterwards with addView keeps the return value as the inflated root rather than
    // the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgotPasswordFormBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.arkose_web_view_layout;
      // Found as a plain View first, so a missing container reaches the error path before
      // ArkoseWebViewBinding.bind is called.
      View arkoseWebViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (arkoseWebViewLayout == null) {
        break missingId;
      }
      ArkoseWebViewBinding binding_arkoseWebViewLayout = ArkoseWebViewBinding.bind(arkoseWebViewLayout);

      id = R.id.background_image;
      AppCompatImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.caseAdjustedTitle;
      CaseAdjustedTextView caseAdjustedTitle = ViewBindings.findChildViewById(rootView, id);
      if (caseAdjustedTitle == null) {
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

      return new ForgotPasswordFormBinding((ConstraintLayout) rootView, binding_arkoseWebViewLayout,
          backgroundImage, caseAdjustedTitle, emailContainer, emailEt, submitButton, toolBar);
    }
    // For example, if submit_button is absent, the lookup for toolBar never runs and the message
    // names submit_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
