/*
 * Holds typed references to the lower part of the sales pitch layout: a header, a list and a
 * sign-up button area, resolved once from an inflated view tree. bind checks four child IDs in
 * order and wraps the included sign-up button in a SignUpButtonBinding. It exposes the root twice,
 * through getRoot and as parentLayout. Any absent child ends in a NullPointerException naming the
 * first missing ID.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvotra.mtodplay.R;
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedTextView;

/**
 * Lower half of the sales pitch layout
 */
public final class SalesPitchFragmentLowerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView getItAllRv;

  @NonNull
  public final CaseAdjustedTextView headerTwo;

  /**
   * Same object as rootView. bind sets it by casting the root rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final SignUpButtonBinding signUpButton;

  @NonNull
  public final FrameLayout signupButtonLayout;

  private SalesPitchFragmentLowerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView getItAllRv, @NonNull CaseAdjustedTextView headerTwo,
      @NonNull ConstraintLayout parentLayout, @NonNull SignUpButtonBinding signUpButton,
      @NonNull FrameLayout signupButtonLayout) {
    this.rootView = rootView;
    this.getItAllRv = getItAllRv;
    this.headerTwo = headerTwo;
    this.parentLayout = parentLayout;
    this.signUpButton = signUpButton;
    this.signupButtonLayout = signupButtonLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SalesPitchFragmentLowerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SalesPitchFragmentLowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the new root, which is what bind expects.
    View root = inflater.inflate(R.layout.sales_pitch_fragment_lower, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SalesPitchFragmentLowerBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.getItAllRv;
      RecyclerView getItAllRv = ViewBindings.findChildViewById(rootView, id);
      if (getItAllRv == null) {
        break missingId;
      }

      id = R.id.headerTwo;
      CaseAdjustedTextView headerTwo = ViewBindings.findChildViewById(rootView, id);
      if (headerTwo == null) {
        break missingId;
      }

      // This cannot fail as a lookup. A root of any other type throws ClassCastException here,
      // before sign_up_button is checked.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.sign_up_button;
      View signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, so it always receives the found view.
      SignUpButtonBinding binding_signUpButton = SignUpButtonBinding.bind(signUpButton);

      id = R.id.signup_button_layout;
      FrameLayout signupButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (signupButtonLayout == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed.
      return new SalesPitchFragmentLowerBinding((ConstraintLayout) rootView, getItAllRv, headerTwo,
          parentLayout, binding_signUpButton, signupButtonLayout);
    }
    // id is the ID tried at the break, for example R.id.headerTwo when the header is missing but
    // the list is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
