/*
 * Binds the legal screen layout. inflate builds R.layout.legal_fragment, and bind collects four
 * CaseAdjustedMaterialButtons, the toolbar, the scroll view and a nested binding for the media
 * route container, together with the ConstraintLayout root. The nested part is first found as a
 * plain View and then handed to MediaRouteButtonBinding.bind. Its public field therefore holds
 * that sub-binding rather than the container view. Any absent required ID ends construction with
 * an exception that names it.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvotra.mtodplay.R;
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedMaterialButton;

public final class LegalFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CaseAdjustedMaterialButton ccpaButton;

  @NonNull
  public final CaseAdjustedMaterialButton discoveryIncButton;

  /**
   * Holds a binding object, not a view; the root of that binding is the view found under
   * media_route_button_layout.
   */
  @NonNull
  public final MediaRouteButtonBinding mediaRouteButtonLayout;

  @NonNull
  public final ScrollView parentScrollview;

  @NonNull
  public final CaseAdjustedMaterialButton privacyPolicyButton;

  /**
   * Same object as rootView and getRoot(); bind fills it with a cast, not with a lookup.
   */
  @NonNull
  public final ConstraintLayout settingsConstraintLayout;

  @NonNull
  public final CaseAdjustedMaterialButton termsOfUseButton;

  @NonNull
  public final Toolbar toolBar;

  private LegalFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CaseAdjustedMaterialButton ccpaButton,
      @NonNull CaseAdjustedMaterialButton discoveryIncButton,
      @NonNull MediaRouteButtonBinding mediaRouteButtonLayout, @NonNull ScrollView parentScrollview,
      @NonNull CaseAdjustedMaterialButton privacyPolicyButton,
      @NonNull ConstraintLayout settingsConstraintLayout,
      @NonNull CaseAdjustedMaterialButton termsOfUseButton, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.ccpaButton = ccpaButton;
    this.discoveryIncButton = discoveryIncButton;
    this.mediaRouteButtonLayout = mediaRouteButtonLayout;
    this.parentScrollview = parentScrollview;
    this.privacyPolicyButton = privacyPolicyButton;
    this.settingsConstraintLayout = settingsConstraintLayout;
    this.termsOfUseButton = termsOfUseButton;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LegalFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LegalFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the returned view is the layout root even when attaching. parent
    // must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.legal_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LegalFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break leaves id at the ID that failed, and the code after this block turns it into the
    // exception message. Checks stop at the first failure, so a layout missing both ccpaButton and
    // toolBar reports only ccpaButton.
    missingId: {
      id = R.id.ccpaButton;
      CaseAdjustedMaterialButton ccpaButton = ViewBindings.findChildViewById(rootView, id);
      if (ccpaButton == null) {
        break missingId;
      }

      id = R.id.discoveryIncButton;
      CaseAdjustedMaterialButton discoveryIncButton = ViewBindings.findChildViewById(rootView, id);
      if (discoveryIncButton == null) {
        break missingId;
      }

      id = R.id.media_route_button_layout;
      View mediaRouteButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteButtonLayout == null) {
        break missingId;
      }
      // Runs only after the container lookup succeeds. Any exception raised inside this call comes
      // from MediaRouteButtonBinding, not from the message built below.
      MediaRouteButtonBinding binding_mediaRouteButtonLayout = MediaRouteButtonBinding.bind(mediaRouteButtonLayout);

      id = R.id.parent_scrollview;
      ScrollView parentScrollview = ViewBindings.findChildViewById(rootView, id);
      if (parentScrollview == null) {
        break missingId;
      }

      id = R.id.privacyPolicyButton;
      CaseAdjustedMaterialButton privacyPolicyButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyButton == null) {
        break missingId;
      }

      // A cast of the root itself. id still holds R.id.privacyPolicyButton here, but a root of the
      // wrong type throws ClassCastException and never reaches the missing-view message.
      ConstraintLayout settingsConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.termsOfUseButton;
      CaseAdjustedMaterialButton termsOfUseButton = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUseButton == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      return new LegalFragmentBinding((ConstraintLayout) rootView, ccpaButton, discoveryIncButton,
          binding_mediaRouteButtonLayout, parentScrollview, privacyPolicyButton,
          settingsConstraintLayout, termsOfUseButton, toolBar);
    }
    // Resolves the failing numeric ID to its name, for example a message ending in
    // id/termsOfUseButton when that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
