/*
 * Wraps the sales_pitch_fragment_upper layout in an object holding a typed reference to each
 * required child view, plus a nested SignUpButtonBinding for the included sign-up button. Both
 * inflate overloads end in bind. bind looks up every child by id under the root and stops at the
 * first absent one with an exception; otherwise it builds a holder whose fields never change after
 * construction.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.selvotra.mtodplay.R;
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedTextView;
import com.selvotra.mtodplay.ui.widgets.WrapContentHeightViewPager;

public final class SalesPitchFragmentUpperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton chevron;

  @NonNull
  public final View divider;

  @NonNull
  public final CaseAdjustedTextView headerOne;

  /**
   * Holds a binding for the included sign-up button layout, not a plain view, so that layout's own
   * children are reached through it.
   */
  @NonNull
  public final SignUpButtonBinding signUpButton;

  @NonNull
  public final FrameLayout signupButtonLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ConstraintLayout tabLayoutContainer;

  @NonNull
  public final WrapContentHeightViewPager viewPager;

  private SalesPitchFragmentUpperBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton chevron, @NonNull View divider,
      @NonNull CaseAdjustedTextView headerOne, @NonNull SignUpButtonBinding signUpButton,
      @NonNull FrameLayout signupButtonLayout, @NonNull TabLayout tabLayout,
      @NonNull ConstraintLayout tabLayoutContainer,
      @NonNull WrapContentHeightViewPager viewPager) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.divider = divider;
    this.headerOne = headerOne;
    this.signUpButton = signUpButton;
    this.signupButtonLayout = signupButtonLayout;
    this.tabLayout = tabLayout;
    this.tabLayoutContainer = tabLayoutContainer;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SalesPitchFragmentUpperBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SalesPitchFragmentUpperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaches afterwards, so bind always receives the layout's
    // own root. The parent is still passed so the root gets layout params for that container. A
    // null parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.sales_pitch_fragment_upper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SalesPitchFragmentUpperBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.chevron;
      // The lookup result is cast to the declared type at this assignment, so a view of another
      // class under this id throws ClassCastException instead of breaking out.
      AppCompatImageButton chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.headerOne;
      CaseAdjustedTextView headerOne = ViewBindings.findChildViewById(rootView, id);
      if (headerOne == null) {
        break missingId;
      }

      id = R.id.sign_up_button;
      View signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }
      // The included layout is checked by its own bind, so a child missing inside it throws there,
      // before the remaining ids here are looked up.
      SignUpButtonBinding binding_signUpButton = SignUpButtonBinding.bind(signUpButton);

      id = R.id.signup_button_layout;
      FrameLayout signupButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (signupButtonLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout_container;
      ConstraintLayout tabLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutContainer == null) {
        break missingId;
      }

      id = R.id.viewPager;
      WrapContentHeightViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The inflated root must be a ConstraintLayout; any other root type throws
      // ClassCastException even when every child was found.
      return new SalesPitchFragmentUpperBinding((ConstraintLayout) rootView, chevron, divider,
          headerOne, binding_signUpButton, signupButtonLayout, tabLayout, tabLayoutContainer,
          viewPager);
    }
    // Only the first missing view in lookup order is named. If chevron and viewPager are both
    // absent, the message ends in a name of the form package:id/chevron.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
