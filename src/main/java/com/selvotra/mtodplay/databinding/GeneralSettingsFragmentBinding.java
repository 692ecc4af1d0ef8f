/*
 * Binds the general_settings_fragment layout to typed fields for its dark mode button,
 * notification switch, scroll view, toolbar and nested media route button layout. inflate builds
 * the tree and passes it to bind. bind checks each required child in a fixed order and either
 * returns a full binding or throws naming the first missing id.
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
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedSwitch;

public final class GeneralSettingsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CaseAdjustedMaterialButton darkModeButton;

  @NonNull
  public final MediaRouteButtonBinding mediaRouteButtonLayout;

  @NonNull
  public final CaseAdjustedSwitch notificationSwitch;

  @NonNull
  public final ScrollView parentScrollview;

  @NonNull
  public final ConstraintLayout settingsConstraintLayout;

  @NonNull
  public final Toolbar toolBar;

  private GeneralSettingsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CaseAdjustedMaterialButton darkModeButton,
      @NonNull MediaRouteButtonBinding mediaRouteButtonLayout,
      @NonNull CaseAdjustedSwitch notificationSwitch, @NonNull ScrollView parentScrollview,
      @NonNull ConstraintLayout settingsConstraintLayout, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.darkModeButton = darkModeButton;
    this.mediaRouteButtonLayout = mediaRouteButtonLayout;
    this.notificationSwitch = notificationSwitch;
    this.parentScrollview = parentScrollview;
    this.settingsConstraintLayout = settingsConstraintLayout;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeneralSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeneralSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from it
    // without adding the view. The addView below attaches only on request, and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.general_settings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeneralSettingsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the view that was missing,
    // so the code after it can name that view. Reaching the return means every required child was
    // found.
    missingId: {
      id = R.id.darkModeButton;
      CaseAdjustedMaterialButton darkModeButton = ViewBindings.findChildViewById(rootView, id);
      if (darkModeButton == null) {
        break missingId;
      }

      id = R.id.media_route_button_layout;
      View mediaRouteButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteButtonLayout == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind never receives null from here.
      MediaRouteButtonBinding binding_mediaRouteButtonLayout = MediaRouteButtonBinding.bind(mediaRouteButtonLayout);

      id = R.id.notificationSwitch;
      CaseAdjustedSwitch notificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationSwitch == null) {
        break missingId;
      }

      id = R.id.parent_scrollview;
      ScrollView parentScrollview = ViewBindings.findChildViewById(rootView, id);
      if (parentScrollview == null) {
        break missingId;
      }

      // No lookup here: the root itself fills this field, and the cast throws ClassCastException
      // if the bound view is not a ConstraintLayout.
      ConstraintLayout settingsConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      return new GeneralSettingsFragmentBinding((ConstraintLayout) rootView, darkModeButton,
          binding_mediaRouteButtonLayout, notificationSwitch, parentScrollview,
          settingsConstraintLayout, toolBar);
    }
    // Turns the numeric id of the first missing view into its resource name for the message. For
    // example, a layout lacking the toolbar fails with the name of R.id.toolBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
