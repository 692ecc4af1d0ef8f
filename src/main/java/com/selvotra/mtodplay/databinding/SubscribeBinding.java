/*
 * Holds typed references to the views of the subscribe layout so callers need no per-view lookups.
 * A caller gets an instance from one of the inflate methods or from bind on an already inflated
 * root, and inflate always ends in bind. bind looks each required view up under the root in a
 * fixed order, wraps the included fix-subscription layout in its own binding, and then calls the
 * private constructor. Once built, the object only hands out the views it captured and keeps no
 * other state.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvotra.mtodplay.R;
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedMaterialButton;
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedTextView;

public final class SubscribeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backgroundImage;

  /**
   * Binding for the included layout found under R.id.fix_subscription_layout. Views inside that
   * include are reached through this object, not through fields of this class.
   */
  @NonNull
  public final FixSubscriptionBinding fixSubscriptionLayout;

  @NonNull
  public final FrameLayout fixSubscriptionParent;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final CaseAdjustedMaterialButton privacyPolicy;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView resubscribePrompt;

  /**
   * Same object as the root returned by getRoot. bind fills it by casting the root rather than by
   * a lookup.
   */
  @NonNull
  public final ConstraintLayout subscribe;

  @NonNull
  public final CaseAdjustedMaterialButton termsOfUse;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final CaseAdjustedTextView toolBarTitle;

  @NonNull
  public final View underlay;

  /**
   * Private, so instances come only from bind, and only after every lookup there has returned a
   * non-null view.
   */
  private SubscribeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backgroundImage,
      @NonNull FixSubscriptionBinding fixSubscriptionLayout,
      @NonNull FrameLayout fixSubscriptionParent, @NonNull Guideline guideline,
      @NonNull CaseAdjustedMaterialButton privacyPolicy,
      @NonNull ContentLoadingProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView resubscribePrompt, @NonNull ConstraintLayout subscribe,
      @NonNull CaseAdjustedMaterialButton termsOfUse, @NonNull Toolbar toolBar,
      @NonNull CaseAdjustedTextView toolBarTitle, @NonNull View underlay) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.fixSubscriptionLayout = fixSubscriptionLayout;
    this.fixSubscriptionParent = fixSubscriptionParent;
    this.guideline = guideline;
    this.privacyPolicy = privacyPolicy;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.resubscribePrompt = resubscribePrompt;
    this.subscribe = subscribe;
    this.termsOfUse = termsOfUse;
    this.toolBar = toolBar;
    this.toolBarTitle = toolBarTitle;
    this.underlay = underlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the top ConstraintLayout, which is the same object held in subscribe.
    return rootView;
  }

  @NonNull
  public static SubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // from the parent without adding it. Inflating with attach set to true would return the parent
    // instead of the new root, so attaching is done on the next lines and bind always receives the
    // inflated root. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscribeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this labelled block with id still set to the missing view and
    // falls through to the exception below. Reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.background_image;
      AppCompatImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.fix_subscription_layout;
      View fixSubscriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (fixSubscriptionLayout == null) {
        break missingId;
      }
      // Reached only once the include's view is non-null, so the nested bind never receives null.
      FixSubscriptionBinding binding_fixSubscriptionLayout = FixSubscriptionBinding.bind(fixSubscriptionLayout);

      id = R.id.fix_subscription_parent;
      FrameLayout fixSubscriptionParent = ViewBindings.findChildViewById(rootView, id);
      if (fixSubscriptionParent == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      CaseAdjustedMaterialButton privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.resubscribe_prompt;
      AppCompatTextView resubscribePrompt = ViewBindings.findChildViewById(rootView, id);
      if (resubscribePrompt == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a ConstraintLayout throws
      // ClassCastException here, before the remaining lookups run.
      ConstraintLayout subscribe = (ConstraintLayout) rootView;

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

      id = R.id.toolBarTitle;
      CaseAdjustedTextView toolBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolBarTitle == null) {
        break missingId;
      }

      id = R.id.underlay;
      View underlay = ViewBindings.findChildViewById(rootView, id);
      if (underlay == null) {
        break missingId;
      }

      return new SubscribeBinding((ConstraintLayout) rootView, backgroundImage,
          binding_fixSubscriptionLayout, fixSubscriptionParent, guideline, privacyPolicy,
          progressBar, recyclerView, resubscribePrompt, subscribe, termsOfUse, toolBar,
          toolBarTitle, underlay);
    }
    // Example: if background_image is found but fix_subscription_layout is not, id still holds
    // R.id.fix_subscription_layout, and the message ends with that resource's name in
    // package:id/fix_subscription_layout form. Only the first missing view in lookup order is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
