/*
 * Holds typed references to the policy dialog's views, resolved once from an inflated layout. The
 * views are the accept button, the two document buttons, the logo, the re-accept prompt and two
 * spacer views. inflate builds the view tree and hands it to bind, which checks seven child IDs in
 * order and returns a holder only if all exist. The first absent one is reported in a
 * NullPointerException. The root is also exposed as policyDialog, so getRoot and that field return
 * the same ConstraintLayout.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.selvotra.mtodplay.R;

/**
 * The dialog that asks the user to accept the privacy policy and terms of use, with a prompt
 * for accepting them again.
 */
public final class PolicyDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton accept;

  @NonNull
  public final AppCompatImageView logo;

  /**
   * Same object as rootView, set by casting the root in bind.
   */
  @NonNull
  public final ConstraintLayout policyDialog;

  @NonNull
  public final MaterialButton privacyPolicy;

  @NonNull
  public final AppCompatTextView reacceptPrompt;

  /**
   * spacer and spacer2 are plain Views, but bind requires them like any other child, so removing
   * either from the layout makes bind throw.
   */
  @NonNull
  public final View spacer;

  @NonNull
  public final View spacer2;

  @NonNull
  public final MaterialButton termsOfUse;

  private PolicyDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton accept, @NonNull AppCompatImageView logo,
      @NonNull ConstraintLayout policyDialog, @NonNull MaterialButton privacyPolicy,
      @NonNull AppCompatTextView reacceptPrompt, @NonNull View spacer, @NonNull View spacer2,
      @NonNull MaterialButton termsOfUse) {
    this.rootView = rootView;
    this.accept = accept;
    this.logo = logo;
    this.policyDialog = policyDialog;
    this.privacyPolicy = privacyPolicy;
    this.reacceptPrompt = reacceptPrompt;
    this.spacer = spacer;
    this.spacer2 = spacer2;
    this.termsOfUse = termsOfUse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PolicyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root's layout_ attributes are ignored and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PolicyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root rather than the parent, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.policy_dialog, parent, false);
    // A true flag requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PolicyDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.accept;
      MaterialButton accept = ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // This is not a lookup, so it cannot report a missing view. A root that is not a
      // ConstraintLayout throws ClassCastException here, before privacy_policy is checked.
      ConstraintLayout policyDialog = (ConstraintLayout) rootView;

      // From here on the layout IDs are snake case, so a missing view is reported under that form,
      // for example privacy_policy.
      id = R.id.privacy_policy;
      MaterialButton privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.reaccept_prompt;
      AppCompatTextView reacceptPrompt = ViewBindings.findChildViewById(rootView, id);
      if (reacceptPrompt == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.spacer2;
      View spacer2 = ViewBindings.findChildViewById(rootView, id);
      if (spacer2 == null) {
        break missingId;
      }

      id = R.id.terms_of_use;
      MaterialButton termsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUse == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed.
      return new PolicyDialogBinding((ConstraintLayout) rootView, accept, logo, policyDialog,
          privacyPolicy, reacceptPrompt, spacer, spacer2, termsOfUse);
    }
    // id is the one being looked up at the break. If logo and spacer are both missing, logo is
    // reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
