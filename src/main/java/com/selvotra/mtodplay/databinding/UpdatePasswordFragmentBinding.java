/*
 * Gives typed access to the views of the update_password_fragment layout: a toolbar, three
 * password fields each with its TextInputLayout container, an update button and an included media
 * route button layout. The inflate methods inflate the layout and end in bind, which can also be
 * called directly on an inflated view. bind checks each required child by id in a fixed order and
 * throws at the first one absent. The included layout is handed on to
 * MediaRouteButtonBinding.bind, so it is exposed as a nested binding rather than as a plain view.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.selvotra.mtodplay.R;
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedTextInputEditText;

public final class UpdatePasswordFragmentBinding implements ViewBinding {
  /**
   * This is not exposed as a field, and getRoot is the only way to reach it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout confirmNewPasswordContainer;

  @NonNull
  public final CaseAdjustedTextInputEditText confirmNewPasswordEt;

  @NonNull
  public final TextInputLayout currentPasswordContainer;

  @NonNull
  public final CaseAdjustedTextInputEditText currentPasswordEt;

  /**
   * A nested binding over the included layout, built from the view found under the
   * media_route_button_layout id rather than holding that view itself.
   */
  @NonNull
  public final MediaRouteButtonBinding mediaRouteButtonLayout;

  @NonNull
  public final TextInputLayout newPasswordContainer;

  @NonNull
  public final CaseAdjustedTextInputEditText newPasswordEt;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final MaterialButton updatePasswordButton;

  private UpdatePasswordFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout confirmNewPasswordContainer,
      @NonNull CaseAdjustedTextInputEditText confirmNewPasswordEt,
      @NonNull TextInputLayout currentPasswordContainer,
      @NonNull CaseAdjustedTextInputEditText currentPasswordEt,
      @NonNull MediaRouteButtonBinding mediaRouteButtonLayout,
      @NonNull TextInputLayout newPasswordContainer,
      @NonNull CaseAdjustedTextInputEditText newPasswordEt, @NonNull Toolbar toolBar,
      @NonNull MaterialButton updatePasswordButton) {
    this.rootView = rootView;
    this.confirmNewPasswordContainer = confirmNewPasswordContainer;
    this.confirmNewPasswordEt = confirmNewPasswordEt;
    this.currentPasswordContainer = currentPasswordContainer;
    this.currentPasswordEt = currentPasswordEt;
    this.mediaRouteButtonLayout = mediaRouteButtonLayout;
    this.newPasswordContainer = newPasswordContainer;
    this.newPasswordEt = newPasswordEt;
    this.toolBar = toolBar;
    this.updatePasswordButton = updatePasswordButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdatePasswordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdatePasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and the separate addView below attaches the
    // view so that the returned root is the inflated view itself. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.update_password_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdatePasswordFragmentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported below.
    int id;
    // Leaving the block by break skips the return and reaches the throw, and id then holds the
    // first required id with no matching descendant.
    missingId: {
      id = R.id.confirmNewPasswordContainer;
      TextInputLayout confirmNewPasswordContainer = ViewBindings.findChildViewById(rootView, id);
      if (confirmNewPasswordContainer == null) {
        break missingId;
      }

      id = R.id.confirmNewPasswordEt;
      CaseAdjustedTextInputEditText confirmNewPasswordEt = ViewBindings.findChildViewById(rootView, id);
      if (confirmNewPasswordEt == null) {
        break missingId;
      }

      id = R.id.currentPasswordContainer;
      TextInputLayout currentPasswordContainer = ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordContainer == null) {
        break missingId;
      }

      id = R.id.currentPasswordEt;
      CaseAdjustedTextInputEditText currentPasswordEt = ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordEt == null) {
        break missingId;
      }

      // Only the presence of this view is checked here. Its inner views are bound by
      // MediaRouteButtonBinding.bind in the next step, before the remaining fields are looked up.
      id = R.id.media_route_button_layout;
      View mediaRouteButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteButtonLayout == null) {
        break missingId;
      }
      MediaRouteButtonBinding binding_mediaRouteButtonLayout = MediaRouteButtonBinding.bind(mediaRouteButtonLayout);

      id = R.id.newPasswordContainer;
      TextInputLayout newPasswordContainer = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordContainer == null) {
        break missingId;
      }

      id = R.id.newPasswordEt;
      CaseAdjustedTextInputEditText newPasswordEt = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordEt == null) {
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

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException here, after all lookups have succeeded.
      return new UpdatePasswordFragmentBinding((ConstraintLayout) rootView,
          confirmNewPasswordContainer, confirmNewPasswordEt, currentPasswordContainer,
          currentPasswordEt, binding_mediaRouteButtonLayout, newPasswordContainer, newPasswordEt,
          toolBar, updatePasswordButton);
    }
    // For example, if updatePasswordButton is absent, id still holds R.id.updatePasswordButton and
    // the message ends in the resource name id/updatePasswordButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
