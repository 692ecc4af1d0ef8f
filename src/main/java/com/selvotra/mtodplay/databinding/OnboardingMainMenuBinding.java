/*
 * Connects the onboarding_main_menu layout to typed references. The inflate methods build the view
 * tree and pass its root to bind. bind looks up each required child by id and returns one object
 * holding them all. Three of the children are included layouts, and bind wraps each in its own
 * binding object through that binding's bind method. A missing child stops binding with a
 * NullPointerException naming the absent id, so callers get either a complete object or an
 * exception.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvotra.mtodplay.R;

/**
 * Every field is set once in the private constructor, which only bind calls, so an instance exists
 * only after every lookup has succeeded.
 */
public final class OnboardingMainMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backgroundImage;

  @NonNull
  public final AppCompatImageButton chevron;

  @NonNull
  public final ExploreButtonBinding exploreButton;

  @NonNull
  public final FrameLayout exploreLayout;

  @NonNull
  public final LoginButtonBinding loginButton;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final AppCompatTextView shortEncouragement;

  @NonNull
  public final SignUpButtonBinding signUpButton;

  @NonNull
  public final FrameLayout signupLayout;

  @NonNull
  public final AppCompatTextView splashTv;

  private OnboardingMainMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backgroundImage, @NonNull AppCompatImageButton chevron,
      @NonNull ExploreButtonBinding exploreButton, @NonNull FrameLayout exploreLayout,
      @NonNull LoginButtonBinding loginButton, @NonNull AppCompatImageView logo,
      @NonNull AppCompatTextView shortEncouragement, @NonNull SignUpButtonBinding signUpButton,
      @NonNull FrameLayout signupLayout, @NonNull AppCompatTextView splashTv) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.chevron = chevron;
    this.exploreButton = exploreButton;
    this.exploreLayout = exploreLayout;
    this.loginButton = loginButton;
    this.logo = logo;
    this.shortEncouragement = shortEncouragement;
    this.signUpButton = signUpButton;
    this.signupLayout = signupLayout;
    this.splashTv = splashTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingMainMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater applies no container layout params and nothing is attached, so
    // the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingMainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout's own top view instead
    // of parent; parent only supplies layout params. When attachToParent is true, parent must be
    // non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.onboarding_main_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so a missing id throws after the view has already been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static OnboardingMainMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is reassigned before each lookup, so when the block exits it names the view whose
      // search just failed.
      id = R.id.background_image;
      AppCompatImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.chevron;
      AppCompatImageButton chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.explore_button;
      View exploreButton = ViewBindings.findChildViewById(rootView, id);
      if (exploreButton == null) {
        break missingId;
      }
      // The include is bound as soon as it is found, so an error inside that nested layout
      // surfaces before explore_layout and later ids are checked.
      ExploreButtonBinding binding_exploreButton = ExploreButtonBinding.bind(exploreButton);

      id = R.id.explore_layout;
      FrameLayout exploreLayout = ViewBindings.findChildViewById(rootView, id);
      if (exploreLayout == null) {
        break missingId;
      }

      id = R.id.login_button;
      View loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }
      LoginButtonBinding binding_loginButton = LoginButtonBinding.bind(loginButton);

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.short_encouragement;
      AppCompatTextView shortEncouragement = ViewBindings.findChildViewById(rootView, id);
      if (shortEncouragement == null) {
        break missingId;
      }

      id = R.id.sign_up_button;
      View signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }
      SignUpButtonBinding binding_signUpButton = SignUpButtonBinding.bind(signUpButton);

      id = R.id.signup_layout;
      FrameLayout signupLayout = ViewBindings.findChildViewById(rootView, id);
      if (signupLayout == null) {
        break missingId;
      }

      id = R.id.splash_tv;
      AppCompatTextView splashTv = ViewBindings.findChildViewById(rootView, id);
      if (splashTv == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found; a root that is not a
      // ConstraintLayout fails with ClassCastException, not the missing-id error.
      return new OnboardingMainMenuBinding((ConstraintLayout) rootView, backgroundImage, chevron,
          binding_exploreButton, exploreLayout, binding_loginButton, logo, shortEncouragement,
          binding_signUpButton, signupLayout, splashTv);
    }
    // getResourceName returns the full "package:type/entry" name; for example, if chevron is
    // absent, id still holds R.id.chevron and the message ends in ":id/chevron".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
