/*
 * Holds typed references to the views of the sign_up_form_password layout. inflate inflates
 * R.layout.sign_up_form_password and hands the root to bind; bind can also be called on a tree
 * inflated elsewhere. bind resolves eight ids in order and wraps arkose_web_view_layout and
 * next_button_layout in their own binding types. It throws a NullPointerException naming the first
 * id it cannot find.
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
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedTextInputEditText;

public final class SignUpFormPasswordBinding implements ViewBinding {
  /**
   * The view bind received, returned by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding over the subtree under arkose_web_view_layout; inner views are reached
   * through it rather than through this class.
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
  public final NextButtonBinding nextButtonLayout;

  @NonNull
  public final TextInputLayout passwordContainer;

  @NonNull
  public final CaseAdjustedTextInputEditText passwordEt;

  @NonNull
  public final Toolbar toolBar;

  /**
   * bind is the only caller, and it calls this only after every view was found.
   */
  private SignUpFormPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ArkoseWebViewBinding arkoseWebViewLayout,
      @NonNull AppCompatImageView backgroundImage, @NonNull TextInputLayout emailContainer,
      @NonNull CaseAdjustedTextInputEditText emailEt, @NonNull NextButtonBinding nextButtonLayout,
      @NonNull TextInputLayout passwordContainer, @NonNull CaseAdjustedTextInputEditText passwordEt,
      @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.arkoseWebViewLayout = arkoseWebViewLayout;
    this.backgroundImage = backgroundImage;
    this.emailContainer = emailContainer;
    this.emailEt = emailEt;
    this.nextButtonLayout = nextButtonLayout;
    this.passwordContainer = passwordContainer;
    this.passwordEt = passwordEt;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignUpFormPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent with a null parent fails at addView. A non-null parent still
   * supplies layout params when attachToParent is false.
   */
  @NonNull
  public static SignUpFormPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately, because inflate with true returns the parent, while bind
    // needs the layout root.
    View root = inflater.inflate(R.layout.sign_up_form_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignUpFormPasswordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Setting id before each lookup means a break leaves the failing id behind for the message
    // below.
    missingId: {
      id = R.id.arkose_web_view_layout;
      View arkoseWebViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (arkoseWebViewLayout == null) {
        break missingId;
      }
      // Building the nested binding here means an exception from ArkoseWebViewBinding.bind escapes
      // before background_image and later ids are checked.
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

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new SignUpFormPasswordBinding((ConstraintLayout) rootView, binding_arkoseWebViewLayout,
          backgroundImage, emailContainer, emailEt, binding_nextButtonLayout, passwordContainer,
          passwordEt, toolBar);
    }
    // For example, a layout without password_et stops at that step, and the message names it in
    // package:id/password_et form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
