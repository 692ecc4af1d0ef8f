/*
 * Holds typed references to the views of the sign_up_form_email layout. inflate inflates
 * R.layout.sign_up_form_email and passes its root to bind, while calling bind alone serves a tree
 * inflated elsewhere. bind resolves seventeen ids in a fixed order, wraps next_button_layout in
 * NextButtonBinding, and reuses the root itself as the signUpFormEmail field. The first absent id
 * ends the lookups with a NullPointerException that names it. Fields are final and assigned once
 * in the private constructor, so a returned binding has every view set.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputLayout;
import com.selvotra.mtodplay.R;
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedMaterialButton;
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedTextInputEditText;
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedTextView;

public final class SignUpFormEmailBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot typed as ConstraintLayout, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final AppCompatImageView backgroundImage;

  @NonNull
  public final TextInputLayout emailContainer;

  @NonNull
  public final CaseAdjustedTextInputEditText emailEt;

  @NonNull
  public final MaterialCheckBox gdprCheckbox;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatTextView legalText;

  /**
   * A nested binding over the subtree under next_button_layout, not the raw view; the subtree's
   * children are reached through it.
   */
  @NonNull
  public final NextButtonBinding nextButtonLayout;

  @NonNull
  public final TextInputLayout passwordContainer;

  @NonNull
  public final CaseAdjustedTextInputEditText passwordEt;

  @NonNull
  public final CaseAdjustedMaterialButton privacyPolicy;

  @NonNull
  public final AppCompatTextView signInButton;

  @NonNull
  public final AppCompatTextView signInButtonText;

  @NonNull
  public final LinearLayout signInTextContainer;

  /**
   * Not looked up by id. bind fills it with rootView cast to ConstraintLayout, so it is the same
   * object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout signUpFormEmail;

  @NonNull
  public final CaseAdjustedMaterialButton termsOfUse;

  @NonNull
  public final Toolbar toolBar;

  /**
   * Found under its own id, toolBar_title, separately from toolBar; the binding fails if either
   * one is absent.
   */
  @NonNull
  public final CaseAdjustedTextView toolBarTitle;

  /**
   * Called only from bind once every lookup has produced a view, so none of these arguments is
   * null.
   */
  private SignUpFormEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionContainer, @NonNull AppCompatImageView backgroundImage,
      @NonNull TextInputLayout emailContainer, @NonNull CaseAdjustedTextInputEditText emailEt,
      @NonNull MaterialCheckBox gdprCheckbox, @NonNull Guideline guideline,
      @NonNull AppCompatTextView legalText, @NonNull NextButtonBinding nextButtonLayout,
      @NonNull TextInputLayout passwordContainer, @NonNull CaseAdjustedTextInputEditText passwordEt,
      @NonNull CaseAdjustedMaterialButton privacyPolicy, @NonNull AppCompatTextView signInButton,
      @NonNull AppCompatTextView signInButtonText, @NonNull LinearLayout signInTextContainer,
      @NonNull ConstraintLayout signUpFormEmail,
      @NonNull CaseAdjustedMaterialButton termsOfUse, @NonNull Toolbar toolBar,
      @NonNull CaseAdjustedTextView toolBarTitle) {
    this.rootView = rootView;
    this.actionContainer = actionContainer;
    this.backgroundImage = backgroundImage;
    this.emailContainer = emailContainer;
    this.emailEt = emailEt;
    this.gdprCheckbox = gdprCheckbox;
    this.guideline = guideline;
    this.legalText = legalText;
    this.nextButtonLayout = nextButtonLayout;
    this.passwordContainer = passwordContainer;
    this.passwordEt = passwordEt;
    this.privacyPolicy = privacyPolicy;
    this.signInButton = signInButton;
    this.signInButtonText = signInButtonText;
    this.signInTextContainer = signInTextContainer;
    this.signUpFormEmail = signUpFormEmail;
    this.termsOfUse = termsOfUse;
    this.toolBar = toolBar;
    this.toolBarTitle = toolBarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes produce no layout params and are ignored.
   */
  @NonNull
  public static SignUpFormEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for layout params even when attachToParent is false. Passing true requires
   * a non-null parent, since addView is called on it.
   */
  @NonNull
  public static SignUpFormEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching afterwards keeps root as the layout's own view; inflate
    // with true would return the parent, which bind cannot use.
    View root = inflater.inflate(R.layout.sign_up_form_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups search the descendants of rootView, and rootView itself must be a
   * ConstraintLayout.
   */
  @NonNull
  public static SignUpFormEmailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is reassigned before each lookup, so on any break it holds the id that failed, and the
    // code after the block reads it.
    missingId: {
      id = R.id.action_container;
      LinearLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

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

      id = R.id.gdprCheckbox;
      MaterialCheckBox gdprCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (gdprCheckbox == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.legal_text;
      AppCompatTextView legalText = ViewBindings.findChildViewById(rootView, id);
      if (legalText == null) {
        break missingId;
      }

      id = R.id.next_button_layout;
      View nextButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (nextButtonLayout == null) {
        break missingId;
      }
      // Bound right after its view is found, so an exception from NextButtonBinding.bind
      // propagates before the later ids are looked up.
      NextButtonBinding binding_nextButtonLayout = NextButtonBinding.bind(nextButtonLayout);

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

      id = R.id.privacy_policy;
      CaseAdjustedMaterialButton privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.sign_in_button;
      AppCompatTextView signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.sign_in_button_text;
      AppCompatTextView signInButtonText = ViewBindings.findChildViewById(rootView, id);
      if (signInButtonText == null) {
        break missingId;
      }

      id = R.id.sign_in_text_container;
      LinearLayout signInTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (signInTextContainer == null) {
        break missingId;
      }

      // The root needs no lookup, so id is not reassigned and no break can happen here. A root
      // that is not a ConstraintLayout throws ClassCastException at this cast, before terms_of_use
      // is checked.
      ConstraintLayout signUpFormEmail = (ConstraintLayout) rootView;

      id = R.id.terms_of_use;
      CaseAdjustedMaterialButton termsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUse == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.toolBar_title;
      CaseAdjustedTextView toolBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolBarTitle == null) {
        break missingId;
      }

      // All seventeen lookups succeeded; signUpFormEmail and the first argument are the same
      // object.
      return new SignUpFormEmailBinding((ConstraintLayout) rootView, actionContainer,
          backgroundImage, emailContainer, emailEt, gdprCheckbox, guideline, legalText,
          binding_nextButtonLayout, passwordContainer, passwordEt, privacyPolicy, signInButton,
          signInButtonText, signInTextContainer, signUpFormEmail, termsOfUse, toolBar, toolBarTitle);
    }
    // For example, if sign_in_button_text is absent, id still holds R.id.sign_in_button_text and
    // the message ends with its name in package:id/sign_in_button_text form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
