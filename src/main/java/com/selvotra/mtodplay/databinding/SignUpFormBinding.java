/*
 * Holds typed references to the views of the sign_up_form layout, so callers can reach them
 * without doing their own lookups. An instance comes from inflate, which inflates
 * R.layout.sign_up_form and hands the result to bind, or from calling bind directly on a view that
 * is already inflated. bind looks up each required id in a fixed order and wraps the two included
 * subtrees in ArkoseWebViewBinding and NextButtonBinding. It throws a NullPointerException naming
 * the first id it cannot find. All fields are final and set once by the private constructor, so a
 * returned binding never holds a null view.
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

public final class SignUpFormBinding implements ViewBinding {
  /**
   * Root of the layout, which is the same view passed to bind. bind casts it to ConstraintLayout,
   * so a root of another type fails with a ClassCastException rather than the missing-view
   * exception.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionContainer;

  /**
   * A binding for the subtree found under arkose_web_view_layout rather than a single view; its
   * children are reached through this object.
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
  public final MaterialCheckBox gdprCheckbox;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatTextView legalText;

  /**
   * Like arkoseWebViewLayout, this is a nested binding for the subtree under next_button_layout.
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
  public final CaseAdjustedMaterialButton termsOfUse;

  @NonNull
  public final Toolbar toolBar;

  private SignUpFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionContainer, @NonNull ArkoseWebViewBinding arkoseWebViewLayout,
      @NonNull AppCompatImageView backgroundImage, @NonNull TextInputLayout emailContainer,
      @NonNull CaseAdjustedTextInputEditText emailEt, @NonNull MaterialCheckBox gdprCheckbox,
      @NonNull Guideline guideline, @NonNull AppCompatTextView legalText,
      @NonNull NextButtonBinding nextButtonLayout, @NonNull TextInputLayout passwordContainer,
      @NonNull CaseAdjustedTextInputEditText passwordEt,
      @NonNull CaseAdjustedMaterialButton privacyPolicy,
      @NonNull CaseAdjustedMaterialButton termsOfUse, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.actionContainer = actionContainer;
    this.arkoseWebViewLayout = arkoseWebViewLayout;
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
    this.termsOfUse = termsOfUse;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the layout root's layout_ attributes have no parent to build
   * layout params from and are dropped.
   */
  @NonNull
  public static SignUpFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent supplies layout params for the root even when attachToParent is false.
   * Passing true with a null parent fails at addView.
   */
  @NonNull
  public static SignUpFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating with false, because inflate called with true
    // returns the parent instead of the new root, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.sign_up_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated tree whose root is a ConstraintLayout; ids are searched among the
   * descendants of rootView.
   */
  @NonNull
  public static SignUpFormBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step stores its id before the lookup, so when a break leaves this block, id still names
    // the view that was missing.
    missingId: {
      id = R.id.action_container;
      LinearLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.arkose_web_view_layout;
      View arkoseWebViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (arkoseWebViewLayout == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found, so any exception from
      // ArkoseWebViewBinding.bind leaves this method before the remaining ids are checked.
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

      // Reached only when all fourteen lookups succeeded.
      return new SignUpFormBinding((ConstraintLayout) rootView, actionContainer,
          binding_arkoseWebViewLayout, backgroundImage, emailContainer, emailEt, gdprCheckbox,
          guideline, legalText, binding_nextButtonLayout, passwordContainer, passwordEt,
          privacyPolicy, termsOfUse, toolBar);
    }
    // For example, if email_et is absent, id still holds R.id.email_et and getResourceName gives a
    // name of the form package:id/email_et, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
