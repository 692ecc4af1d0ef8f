/*
 * Binds the campaign screen layout, resolving eleven required children into final fields, among
 * them two Guideline helpers. Both inflate paths end in bind, which checks ids in field order and
 * stops at the first absent one, reporting it by resource name. The constructor is private, so
 * every instance has passed those checks and none of its fields is null.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.selvotra.mtodplay.R;

public final class CampaignFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView actionDescriptionTv;

  @NonNull
  public final AppCompatImageView backgroundImage;

  @NonNull
  public final ConstraintLayout campaignDetailsContainer;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatTextView headerDescriptionTv;

  @NonNull
  public final AppCompatTextView headerTitleTv;

  /**
   * Guideline views are ordinary children of the ConstraintLayout, so they are looked up and
   * required like any other view even though they draw nothing.
   */
  @NonNull
  public final Guideline logoGuidelineEnd;

  @NonNull
  public final Guideline logoGuidelineStart;

  @NonNull
  public final AppCompatImageView logoImageView;

  @NonNull
  public final MaterialButton mainCtaBtn;

  @NonNull
  public final AppCompatTextView secondaryBtn;

  /**
   * Takes the views in the order bind passes them. Several parameters share a type, so swapping
   * two of them would still compile and would bind the wrong views.
   */
  private CampaignFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView actionDescriptionTv,
      @NonNull AppCompatImageView backgroundImage,
      @NonNull ConstraintLayout campaignDetailsContainer,
      @NonNull AppCompatImageView closeButton,
      @NonNull AppCompatTextView headerDescriptionTv,
      @NonNull AppCompatTextView headerTitleTv,
      @NonNull Guideline logoGuidelineEnd,
      @NonNull Guideline logoGuidelineStart,
      @NonNull AppCompatImageView logoImageView,
      @NonNull MaterialButton mainCtaBtn,
      @NonNull AppCompatTextView secondaryBtn) {
    this.rootView = rootView;
    this.actionDescriptionTv = actionDescriptionTv;
    this.backgroundImage = backgroundImage;
    this.campaignDetailsContainer = campaignDetailsContainer;
    this.closeButton = closeButton;
    this.headerDescriptionTv = headerDescriptionTv;
    this.headerTitleTv = headerTitleTv;
    this.logoGuidelineEnd = logoGuidelineEnd;
    this.logoGuidelineStart = logoGuidelineStart;
    this.logoImageView = logoImageView;
    this.mainCtaBtn = mainCtaBtn;
    this.secondaryBtn = secondaryBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the root gets no parent layout params and is not
   * attached.
   */
  @NonNull
  public static CampaignFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampaignFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can create matching layout params, while attachToRoot
    // stays false so the root is added only by the addView below.
    View root = inflater.inflate(R.layout.campaign_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only if all eleven ids resolve beneath rootView.
   * ViewBindings.findChildViewById does not test rootView's own id, and each local's type decides
   * the cast applied to the view it finds.
   */
  @NonNull
  public static CampaignFragmentBinding bind(@NonNull View rootView) {
    // The first view not found breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.action_description_tv;
      AppCompatTextView actionDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (actionDescriptionTv == null) {
        break missingId;
      }

      id = R.id.background_image;
      AppCompatImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.campaign_details_container;
      ConstraintLayout campaignDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (campaignDetailsContainer == null) {
        break missingId;
      }

      id = R.id.close_button;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.header_description_tv;
      AppCompatTextView headerDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (headerDescriptionTv == null) {
        break missingId;
      }

      id = R.id.header_title_tv;
      AppCompatTextView headerTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (headerTitleTv == null) {
        break missingId;
      }

      id = R.id.logo_guideline_end;
      Guideline logoGuidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (logoGuidelineEnd == null) {
        break missingId;
      }

      id = R.id.logo_guideline_start;
      Guideline logoGuidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (logoGuidelineStart == null) {
        break missingId;
      }

      id = R.id.logo_imageView;
      AppCompatImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.main_cta_btn;
      MaterialButton mainCtaBtn = ViewBindings.findChildViewById(rootView, id);
      if (mainCtaBtn == null) {
        break missingId;
      }

      id = R.id.secondary_btn;
      AppCompatTextView secondaryBtn = ViewBindings.findChildViewById(rootView, id);
      if (secondaryBtn == null) {
        break missingId;
      }

      // Casting rootView is the last check: a root of another class throws ClassCastException
      // here, after all the children were found.
      return new CampaignFragmentBinding((ConstraintLayout) rootView, actionDescriptionTv,
          backgroundImage, campaignDetailsContainer, closeButton, headerDescriptionTv,
          headerTitleTv, logoGuidelineEnd, logoGuidelineStart, logoImageView, mainCtaBtn,
          secondaryBtn);
    }
    // If, say, only logo_imageView is absent, the first eight lookups pass and id is set to
    // R.id.logo_imageView. The ninth lookup then returns null, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
