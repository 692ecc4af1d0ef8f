/*
 * Holds typed references to the unlock_premium_alert layout: a close icon, a call-to-action
 * button, and title, description and dismiss texts inside a ConstraintLayout root. inflate creates
 * the views and passes the root to bind. bind looks each child up in order and stops at the first
 * missing one with a NullPointerException that names it; otherwise it passes them all to the
 * private constructor.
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

import com.selvotra.mtodplay.R;
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedMaterialButton;

public final class UnlockPremiumAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  /**
   * Same object as rootView. bind fills it by casting the root.
   */
  @NonNull
  public final ConstraintLayout unlockPremiumOverlay;

  @NonNull
  public final CaseAdjustedMaterialButton upsellCtaButton;

  @NonNull
  public final AppCompatTextView upsellDescriptionText;

  /**
   * Typed as AppCompatTextView despite its name. The layout must declare a compatible type, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView upsellDismissButton;

  @NonNull
  public final AppCompatTextView upsellTitleText;

  /**
   * Private, so instances exist only after bind has found all five child views.
   */
  private UnlockPremiumAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeButton, @NonNull ConstraintLayout unlockPremiumOverlay,
      @NonNull CaseAdjustedMaterialButton upsellCtaButton,
      @NonNull AppCompatTextView upsellDescriptionText,
      @NonNull AppCompatTextView upsellDismissButton, @NonNull AppCompatTextView upsellTitleText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.unlockPremiumOverlay = unlockPremiumOverlay;
    this.upsellCtaButton = upsellCtaButton;
    this.upsellDescriptionText = upsellDescriptionText;
    this.upsellDismissButton = upsellDismissButton;
    this.upsellTitleText = upsellTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnlockPremiumAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnlockPremiumAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching is done separately so bind gets the
    // new root. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.unlock_premium_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnlockPremiumAlertBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out with id naming the missing view. Completing every lookup reaches
    // the return instead.
    missingId: {
      id = R.id.close_button;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The cast runs before the remaining lookups, so a root of another type throws
      // ClassCastException here even if later views are also missing.
      ConstraintLayout unlockPremiumOverlay = (ConstraintLayout) rootView;

      id = R.id.upsell_cta_button;
      CaseAdjustedMaterialButton upsellCtaButton = ViewBindings.findChildViewById(rootView, id);
      if (upsellCtaButton == null) {
        break missingId;
      }

      id = R.id.upsell_description_text;
      AppCompatTextView upsellDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (upsellDescriptionText == null) {
        break missingId;
      }

      id = R.id.upsell_dismiss_button;
      AppCompatTextView upsellDismissButton = ViewBindings.findChildViewById(rootView, id);
      if (upsellDismissButton == null) {
        break missingId;
      }

      id = R.id.upsell_title_text;
      AppCompatTextView upsellTitleText = ViewBindings.findChildViewById(rootView, id);
      if (upsellTitleText == null) {
        break missingId;
      }

      return new UnlockPremiumAlertBinding((ConstraintLayout) rootView, closeButton,
          unlockPremiumOverlay, upsellCtaButton, upsellDescriptionText, upsellDismissButton,
          upsellTitleText);
    }
    // Example: if close_button and upsell_cta_button are found but upsell_description_text is not,
    // id holds R.id.upsell_description_text and the message ends with id/upsell_description_text.
    // The dismiss and title lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
