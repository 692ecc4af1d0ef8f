/*
 * Binds the fix_subscription layout, a ConstraintLayout holding an icon, a header, body text and
 * two buttons, into public fields. inflate passes the parent only for layout params, attaches the
 * root if asked and then calls bind. bind looks up the five children in a fixed order, assigning
 * each id before its lookup. The first absent view breaks out of the labeled block and is named in
 * the NullPointerException; only when all five are found is the instance built.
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
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedMaterialButton;
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedTextView;

public final class FixSubscriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as CaseAdjustedMaterialButton, while manageSubscription is a plain MaterialButton, so
   * code that needs the subclass type uses this field.
   */
  @NonNull
  public final CaseAdjustedMaterialButton effButton;

  @NonNull
  public final AppCompatImageView errorIcon;

  @NonNull
  public final CaseAdjustedTextView header;

  @NonNull
  public final MaterialButton manageSubscription;

  @NonNull
  public final AppCompatTextView pauseBody;

  private FixSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CaseAdjustedMaterialButton effButton, @NonNull AppCompatImageView errorIcon,
      @NonNull CaseAdjustedTextView header, @NonNull MaterialButton manageSubscription,
      @NonNull AppCompatTextView pauseBody) {
    this.rootView = rootView;
    this.effButton = effButton;
    this.errorIcon = errorIcon;
    this.header = header;
    this.manageSubscription = manageSubscription;
    this.pauseBody = pauseBody;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FixSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FixSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fix_subscription, parent, false);
    // parent must be non-null here, because addView on a null parent throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FixSubscriptionBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.effButton;
      // findChildViewById searches below the root, so it never returns the root view itself for a
      // matching id.
      CaseAdjustedMaterialButton effButton = ViewBindings.findChildViewById(rootView, id);
      if (effButton == null) {
        break missingId;
      }

      id = R.id.error_icon;
      AppCompatImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.header;
      CaseAdjustedTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.manage_subscription;
      MaterialButton manageSubscription = ViewBindings.findChildViewById(rootView, id);
      if (manageSubscription == null) {
        break missingId;
      }

      id = R.id.pause_body;
      AppCompatTextView pauseBody = ViewBindings.findChildViewById(rootView, id);
      if (pauseBody == null) {
        break missingId;
      }

      // The root cast runs last, after every child is found. A root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new FixSubscriptionBinding((ConstraintLayout) rootView, effButton, errorIcon, header,
          manageSubscription, pauseBody);
    }
    // Reached only through a break, so id identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
