/*
 * Inflates or wraps the account page layout and resolves its ten child views once into final
 * fields, so callers reach them without repeated lookups. Both inflate methods end in bind, which
 * looks up each required child in a fixed order and then either returns a fully populated binding
 * or throws. The media route child is found as a plain view and then wrapped by
 * MediaRouteButtonBinding, so that field is a nested binding rather than a view.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.selvotra.mtodplay.R;
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedTextView;

public final class AccountPageFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CaseAdjustedTextView emailHeader;

  @NonNull
  public final AppCompatTextView emailTv;

  @NonNull
  public final MediaRouteButtonBinding mediaRouteButtonLayout;

  @NonNull
  public final AppCompatTextView password;

  @NonNull
  public final CaseAdjustedTextView passwordHeader;

  @NonNull
  public final CaseAdjustedTextView subscriptionHeader;

  @NonNull
  public final AppCompatTextView subscriptionRenewal;

  @NonNull
  public final AppCompatTextView subscriptionSummary;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final MaterialButton updatePasswordButton;

  /**
   * Private, so instances come only from bind, which passes each argument only after checking it
   * is non-null.
   */
  private AccountPageFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CaseAdjustedTextView emailHeader, @NonNull AppCompatTextView emailTv,
      @NonNull MediaRouteButtonBinding mediaRouteButtonLayout, @NonNull AppCompatTextView password,
      @NonNull CaseAdjustedTextView passwordHeader, @NonNull CaseAdjustedTextView subscriptionHeader,
      @NonNull AppCompatTextView subscriptionRenewal, @NonNull AppCompatTextView subscriptionSummary,
      @NonNull Toolbar toolBar, @NonNull MaterialButton updatePasswordButton) {
    this.rootView = rootView;
    this.emailHeader = emailHeader;
    this.emailTv = emailTv;
    this.mediaRouteButtonLayout = mediaRouteButtonLayout;
    this.password = password;
    this.passwordHeader = passwordHeader;
    this.subscriptionHeader = subscriptionHeader;
    this.subscriptionRenewal = subscriptionRenewal;
    this.subscriptionSummary = subscriptionSummary;
    this.toolBar = toolBar;
    this.updatePasswordButton = updatePasswordButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent layout params and is not attached to
   * anything.
   */
  @NonNull
  public static AccountPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent while inflating with attach set to false lets LayoutInflater build layout
   * params that suit that parent. Attachment happens afterwards through addView, only when
   * attachToParent is true; in that case parent must be non-null or addView throws
   * NullPointerException.
   */
  @NonNull
  public static AccountPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches only the descendants of rootView through ViewBindings.findChildViewById, in field
   * order. Each result is typed by its local, so a view with the right id but the wrong class
   * throws ClassCastException instead of being skipped.
   */
  @NonNull
  public static AccountPageFragmentBinding bind(@NonNull View rootView) {
    // The first view not found breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.email_header;
      CaseAdjustedTextView emailHeader = ViewBindings.findChildViewById(rootView, id);
      if (emailHeader == null) {
        break missingId;
      }

      id = R.id.emailTv;
      AppCompatTextView emailTv = ViewBindings.findChildViewById(rootView, id);
      if (emailTv == null) {
        break missingId;
      }

      id = R.id.media_route_button_layout;
      View mediaRouteButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteButtonLayout == null) {
        break missingId;
      }
      // Runs only after the null check, so MediaRouteButtonBinding.bind never receives null here;
      // anything it throws passes straight out of this bind.
      MediaRouteButtonBinding binding_mediaRouteButtonLayout = MediaRouteButtonBinding.bind(mediaRouteButtonLayout);

      id = R.id.password;
      AppCompatTextView password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_header;
      CaseAdjustedTextView passwordHeader = ViewBindings.findChildViewById(rootView, id);
      if (passwordHeader == null) {
        break missingId;
      }

      id = R.id.subscription_header;
      CaseAdjustedTextView subscriptionHeader = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionHeader == null) {
        break missingId;
      }

      id = R.id.subscription_renewal;
      AppCompatTextView subscriptionRenewal = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionRenewal == null) {
        break missingId;
      }

      id = R.id.subscription_summary;
      AppCompatTextView subscriptionSummary = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionSummary == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.updatePasswordButton;
      MaterialButton updatePasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (updatePasswordButton == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. For example, if only updatePasswordButton is
      // absent, id is last set to R.id.updatePasswordButton and control jumps past this return to
      // the throw.
      return new AccountPageFragmentBinding((ConstraintLayout) rootView, emailHeader, emailTv,
          binding_mediaRouteButtonLayout, password, passwordHeader, subscriptionHeader,
          subscriptionRenewal, subscriptionSummary, toolBar, updatePasswordButton);
    }
    // getResourceName gives the package:type/name form, e.g. "com.selvotra.mtodplay:id/emailTv", so the
    // message names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
