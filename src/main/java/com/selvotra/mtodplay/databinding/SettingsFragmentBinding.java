/*
 * Binds the settings_fragment layout, exposing its toolbar, scroll view, account, sign-in and
 * sign-out buttons, alert and help entries with their badge views, the version text and a nested
 * media route button layout. inflate builds the tree from the layout and hands it to bind. bind
 * resolves each view by id in a fixed order, stops at the first absent one and throws, and
 * otherwise returns a holder whose fields never change. The nested layout is passed to
 * MediaRouteButtonBinding.bind and kept as that binding, not as a raw view.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvotra.mtodplay.R;
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedMaterialButton;
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedTextView;

public final class SettingsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CaseAdjustedMaterialButton accountInfoButton;

  /**
   * A ConstraintLayout container rather than a single button; its badge image, badge text and
   * label are held in separate fields below.
   */
  @NonNull
  public final ConstraintLayout alertsButton;

  @NonNull
  public final AppCompatImageView alertsButtonBadge;

  @NonNull
  public final AppCompatTextView alertsButtonBadgeText;

  @NonNull
  public final CaseAdjustedTextView alertsButtonText;

  @NonNull
  public final CaseAdjustedMaterialButton generalButton;

  /**
   * Typed like alertsButton: a ConstraintLayout whose badge image, badge text and label are
   * separate fields.
   */
  @NonNull
  public final ConstraintLayout helpButton;

  @NonNull
  public final AppCompatImageView helpButtonBadge;

  @NonNull
  public final AppCompatTextView helpButtonBadgeText;

  @NonNull
  public final CaseAdjustedTextView helpButtonText;

  @NonNull
  public final CaseAdjustedMaterialButton legalButton;

  /**
   * Holds the binding for the nested media route layout, so its views are reached through this
   * object rather than through this class.
   */
  @NonNull
  public final MediaRouteButtonBinding mediaRouteButtonLayout;

  @NonNull
  public final ScrollView parentScrollview;

  /**
   * Same view as rootView; bind assigns it by casting the root, so both fields refer to one
   * object.
   */
  @NonNull
  public final ConstraintLayout settingsConstraintLayout;

  @NonNull
  public final CaseAdjustedMaterialButton signInButton;

  @NonNull
  public final CaseAdjustedMaterialButton signOutButton;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final CaseAdjustedTextView versionTv;

  /**
   * Only bind calls this, and only after every lookup above has succeeded.
   */
  private SettingsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CaseAdjustedMaterialButton accountInfoButton, @NonNull ConstraintLayout alertsButton,
      @NonNull AppCompatImageView alertsButtonBadge,
      @NonNull AppCompatTextView alertsButtonBadgeText,
      @NonNull CaseAdjustedTextView alertsButtonText,
      @NonNull CaseAdjustedMaterialButton generalButton, @NonNull ConstraintLayout helpButton,
      @NonNull AppCompatImageView helpButtonBadge,
      @NonNull AppCompatTextView helpButtonBadgeText,
      @NonNull CaseAdjustedTextView helpButtonText,
      @NonNull CaseAdjustedMaterialButton legalButton,
      @NonNull MediaRouteButtonBinding mediaRouteButtonLayout, @NonNull ScrollView parentScrollview,
      @NonNull ConstraintLayout settingsConstraintLayout,
      @NonNull CaseAdjustedMaterialButton signInButton,
      @NonNull CaseAdjustedMaterialButton signOutButton, @NonNull Toolbar toolBar,
      @NonNull CaseAdjustedTextView versionTv) {
    this.rootView = rootView;
    this.accountInfoButton = accountInfoButton;
    this.alertsButton = alertsButton;
    this.alertsButtonBadge = alertsButtonBadge;
    this.alertsButtonBadgeText = alertsButtonBadgeText;
    this.alertsButtonText = alertsButtonText;
    this.generalButton = generalButton;
    this.helpButton = helpButton;
    this.helpButtonBadge = helpButtonBadge;
    this.helpButtonBadgeText = helpButtonBadgeText;
    this.helpButtonText = helpButtonText;
    this.legalButton = legalButton;
    this.mediaRouteButtonLayout = mediaRouteButtonLayout;
    this.parentScrollview = parentScrollview;
    this.settingsConstraintLayout = settingsConstraintLayout;
    this.signInButton = signInButton;
    this.signOutButton = signOutButton;
    this.toolBar = toolBar;
    this.versionTv = versionTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and added to parent only when asked, so parent can
    // still supply layout parameters. attachToParent set to true with a null parent throws on
    // addView.
    View root = inflater.inflate(R.layout.settings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first writes its id into id, so when one returns null and breaks out of this
    // block, id names that view. For example, if signInButton is absent, every view before it has
    // been found, id equals R.id.signInButton, and the message below carries its resource name.
    missingId: {
      id = R.id.accountInfoButton;
      CaseAdjustedMaterialButton accountInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoButton == null) {
        break missingId;
      }

      id = R.id.alertsButton;
      ConstraintLayout alertsButton = ViewBindings.findChildViewById(rootView, id);
      if (alertsButton == null) {
        break missingId;
      }

      id = R.id.alertsButtonBadge;
      AppCompatImageView alertsButtonBadge = ViewBindings.findChildViewById(rootView, id);
      if (alertsButtonBadge == null) {
        break missingId;
      }

      id = R.id.alertsButtonBadgeText;
      AppCompatTextView alertsButtonBadgeText = ViewBindings.findChildViewById(rootView, id);
      if (alertsButtonBadgeText == null) {
        break missingId;
      }

      id = R.id.alertsButtonText;
      CaseAdjustedTextView alertsButtonText = ViewBindings.findChildViewById(rootView, id);
      if (alertsButtonText == null) {
        break missingId;
      }

      id = R.id.generalButton;
      CaseAdjustedMaterialButton generalButton = ViewBindings.findChildViewById(rootView, id);
      if (generalButton == null) {
        break missingId;
      }

      id = R.id.helpButton;
      ConstraintLayout helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.helpButtonBadge;
      AppCompatImageView helpButtonBadge = ViewBindings.findChildViewById(rootView, id);
      if (helpButtonBadge == null) {
        break missingId;
      }

      id = R.id.helpButtonBadgeText;
      AppCompatTextView helpButtonBadgeText = ViewBindings.findChildViewById(rootView, id);
      if (helpButtonBadgeText == null) {
        break missingId;
      }

      id = R.id.helpButtonText;
      CaseAdjustedTextView helpButtonText = ViewBindings.findChildViewById(rootView, id);
      if (helpButtonText == null) {
        break missingId;
      }

      id = R.id.legalButton;
      CaseAdjustedMaterialButton legalButton = ViewBindings.findChildViewById(rootView, id);
      if (legalButton == null) {
        break missingId;
      }

      id = R.id.media_route_button_layout;
      // Looked up as a plain View and then handed to MediaRouteButtonBinding.bind, so the nested
      // binding resolves its own views inside that subtree only.
      View mediaRouteButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteButtonLayout == null) {
        break missingId;
      }
      MediaRouteButtonBinding binding_mediaRouteButtonLayout = MediaRouteButtonBinding.bind(mediaRouteButtonLayout);

      id = R.id.parent_scrollview;
      ScrollView parentScrollview = ViewBindings.findChildViewById(rootView, id);
      if (parentScrollview == null) {
        break missingId;
      }

      // Taken from the root by cast, not by lookup, because findChildViewById searches only the
      // root's descendants. A root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout settingsConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.signInButton;
      CaseAdjustedMaterialButton signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.signOutButton;
      CaseAdjustedMaterialButton signOutButton = ViewBindings.findChildViewById(rootView, id);
      if (signOutButton == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.versionTv;
      CaseAdjustedTextView versionTv = ViewBindings.findChildViewById(rootView, id);
      if (versionTv == null) {
        break missingId;
      }

      return new SettingsFragmentBinding((ConstraintLayout) rootView, accountInfoButton,
          alertsButton, alertsButtonBadge, alertsButtonBadgeText, alertsButtonText, generalButton,
          helpButton, helpButtonBadge, helpButtonBadgeText, helpButtonText, legalButton,
          binding_mediaRouteButtonLayout, parentScrollview, settingsConstraintLayout, signInButton,
          signOutButton, toolBar, versionTv);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. The
    // exception thrown is NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
