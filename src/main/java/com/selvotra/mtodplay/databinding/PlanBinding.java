/*
 * Holds typed references to every view of one subscription plan card, resolved once from its
 * inflated layout, so callers can fill in the texts and wire up the select button. inflate creates
 * the view and calls bind. bind checks the eight children in a fixed order and returns a holder
 * only when all are present. Any absent child ends in a NullPointerException naming the first
 * missing ID, so the layout and this class must keep the same set of IDs.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.selvotra.mtodplay.R;
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedTextView;

/**
 * One subscription plan option
 */
public final class PlanBinding implements ViewBinding {
  /**
   * The outermost view of the plan layout, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView freePeriodText;

  @NonNull
  public final AppCompatTextView period;

  @NonNull
  public final CardView planCardView;

  /**
   * planName, price and slash are typed as the app's CaseAdjustedTextView, so a plain TextView
   * under these IDs would throw ClassCastException when the lookup result is assigned.
   */
  @NonNull
  public final CaseAdjustedTextView planName;

  @NonNull
  public final CaseAdjustedTextView price;

  @NonNull
  public final LinearLayout priceGroup;

  @NonNull
  public final MaterialButton selectPlanButton;

  @NonNull
  public final CaseAdjustedTextView slash;

  private PlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView freePeriodText, @NonNull AppCompatTextView period,
      @NonNull CardView planCardView, @NonNull CaseAdjustedTextView planName,
      @NonNull CaseAdjustedTextView price, @NonNull LinearLayout priceGroup,
      @NonNull MaterialButton selectPlanButton, @NonNull CaseAdjustedTextView slash) {
    this.rootView = rootView;
    this.freePeriodText = freePeriodText;
    this.period = period;
    this.planCardView = planCardView;
    this.planName = planName;
    this.price = price;
    this.priceGroup = priceGroup;
    this.selectPlanButton = selectPlanButton;
    this.slash = slash;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are ignored and the view is left
    // unattached. Use the three-argument form to give it layout parameters from a known parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The third argument is always false so that inflate returns the new root rather than the
    // parent. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.plan, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.freePeriodText;
      AppCompatTextView freePeriodText = ViewBindings.findChildViewById(rootView, id);
      if (freePeriodText == null) {
        break missingId;
      }

      id = R.id.period;
      AppCompatTextView period = ViewBindings.findChildViewById(rootView, id);
      if (period == null) {
        break missingId;
      }

      id = R.id.planCardView;
      CardView planCardView = ViewBindings.findChildViewById(rootView, id);
      if (planCardView == null) {
        break missingId;
      }

      id = R.id.planName;
      CaseAdjustedTextView planName = ViewBindings.findChildViewById(rootView, id);
      if (planName == null) {
        break missingId;
      }

      id = R.id.price;
      CaseAdjustedTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.priceGroup;
      LinearLayout priceGroup = ViewBindings.findChildViewById(rootView, id);
      if (priceGroup == null) {
        break missingId;
      }

      // The resource ID is snake case while the field is camel case, so a missing button is
      // reported as select_plan_button.
      id = R.id.select_plan_button;
      MaterialButton selectPlanButton = ViewBindings.findChildViewById(rootView, id);
      if (selectPlanButton == null) {
        break missingId;
      }

      id = R.id.slash;
      CaseAdjustedTextView slash = ViewBindings.findChildViewById(rootView, id);
      if (slash == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The root must be a ConstraintLayout, or the
      // cast throws ClassCastException.
      return new PlanBinding((ConstraintLayout) rootView, freePeriodText, period, planCardView,
          planName, price, priceGroup, selectPlanButton, slash);
    }
    // If, for example, both period and price are absent, id still holds R.id.period, because the
    // break happens before price is tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
