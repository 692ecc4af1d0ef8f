/*
 * Holds typed references to every view of the sales pitch screen: two headers, a tab strip with
 * its pager, a list, a divider and a sign-up button area. inflate creates the tree and calls bind.
 * bind checks eight IDs in a fixed order, wraps the included sign-up button in its own
 * SignUpButtonBinding, and returns a holder only if every view was found. A missing view ends in a
 * NullPointerException naming the first absent ID, so the layout and this class must declare the
 * same IDs.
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

import com.google.android.material.tabs.TabLayout;
import com.selvotra.mtodplay.R;
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedTextView;
import com.selvotra.mtodplay.ui.widgets.WrapContentHeightViewPager;

/**
 * The sales pitch screen, with a tabbed pager, a list and a sign-up button.
 */
public final class SalesPitchFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain View with no widget type. bind still requires it, so deleting it from the layout makes
   * bind throw.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView getItAllRv;

  @NonNull
  public final CaseAdjustedTextView headerOne;

  @NonNull
  public final CaseAdjustedTextView headerTwo;

  /**
   * Nested binding for the included sign-up button layout. The FrameLayout under
   * signup_button_layout is a separate view.
   */
  @NonNull
  public final SignUpButtonBinding signUpButton;

  @NonNull
  public final FrameLayout signupButtonLayout;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Typed as the app's WrapContentHeightViewPager, so a plain ViewPager under this ID would throw
   * ClassCastException at the lookup.
   */
  @NonNull
  public final WrapContentHeightViewPager viewPager;

  private SalesPitchFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull RecyclerView getItAllRv, @NonNull CaseAdjustedTextView headerOne,
      @NonNull CaseAdjustedTextView headerTwo, @NonNull SignUpButtonBinding signUpButton,
      @NonNull FrameLayout signupButtonLayout, @NonNull TabLayout tabLayout,
      @NonNull WrapContentHeightViewPager viewPager) {
    this.rootView = rootView;
    this.divider = divider;
    this.getItAllRv = getItAllRv;
    this.headerOne = headerOne;
    this.headerTwo = headerTwo;
    this.signUpButton = signUpButton;
    this.signupButtonLayout = signupButtonLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SalesPitchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes are not applied and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SalesPitchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the new root as the result. Attaching, if asked for, is done separately below.
    View root = inflater.inflate(R.layout.sales_pitch_fragment, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SalesPitchFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.getItAllRv;
      RecyclerView getItAllRv = ViewBindings.findChildViewById(rootView, id);
      if (getItAllRv == null) {
        break missingId;
      }

      id = R.id.headerOne;
      CaseAdjustedTextView headerOne = ViewBindings.findChildViewById(rootView, id);
      if (headerOne == null) {
        break missingId;
      }

      id = R.id.headerTwo;
      CaseAdjustedTextView headerTwo = ViewBindings.findChildViewById(rootView, id);
      if (headerTwo == null) {
        break missingId;
      }

      id = R.id.sign_up_button;
      // Found as a plain View because it is the root of an included layout. It is wrapped only
      // after the null check, so the nested bind always gets a real view.
      View signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }
      SignUpButtonBinding binding_signUpButton = SignUpButtonBinding.bind(signUpButton);

      // signup_button_layout and sign_up_button are distinct IDs, so each is looked up and
      // reported separately.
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

      id = R.id.viewPager;
      WrapContentHeightViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The root must be a ConstraintLayout, or the
      // cast throws ClassCastException.
      return new SalesPitchFragmentBinding((ConstraintLayout) rootView, divider, getItAllRv,
          headerOne, headerTwo, binding_signUpButton, signupButtonLayout, tabLayout, viewPager);
    }
    // id holds the ID tried at the break. If tabLayout and viewPager are both missing, tabLayout
    // is reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
