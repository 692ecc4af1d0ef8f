/*
 * Gives typed access to the theme_fragment layout: a toolbar, an included media-route-button
 * layout, a RadioGroup and three theme radio buttons. inflate creates the view tree and passes its
 * root to bind. bind finds each required view under the root in a fixed order, wraps the include
 * in its own binding, and throws on the first view that is missing. The resulting object only
 * stores the views it was given.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvotra.mtodplay.R;
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedRadioButton;

public final class ThemeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding built from the view found under R.id.media_route_button_layout. Views inside that
   * include are reached through this object.
   */
  @NonNull
  public final MediaRouteButtonBinding mediaRouteButtonLayout;

  @NonNull
  public final CaseAdjustedRadioButton themeDarkRadio;

  @NonNull
  public final CaseAdjustedRadioButton themeDefaultRadio;

  @NonNull
  public final CaseAdjustedRadioButton themeLightRadio;

  @NonNull
  public final RadioGroup themeRadioGroup;

  @NonNull
  public final Toolbar toolBar;

  /**
   * Private, so only bind can create an instance, and only after all six lookups have succeeded.
   */
  private ThemeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MediaRouteButtonBinding mediaRouteButtonLayout,
      @NonNull CaseAdjustedRadioButton themeDarkRadio,
      @NonNull CaseAdjustedRadioButton themeDefaultRadio,
      @NonNull CaseAdjustedRadioButton themeLightRadio, @NonNull RadioGroup themeRadioGroup,
      @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.mediaRouteButtonLayout = mediaRouteButtonLayout;
    this.themeDarkRadio = themeDarkRadio;
    this.themeDefaultRadio = themeDefaultRadio;
    this.themeLightRadio = themeLightRadio;
    this.themeRadioGroup = themeRadioGroup;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThemeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the new root rather than the parent. It is added to parent
    // afterwards only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.theme_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemeFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A failed lookup leaves id at the missing view and jumps past the return to the exception.
    // Finding all six views reaches the return.
    missingId: {
      id = R.id.media_route_button_layout;
      View mediaRouteButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteButtonLayout == null) {
        break missingId;
      }
      // Reached only once the include's view is non-null.
      MediaRouteButtonBinding binding_mediaRouteButtonLayout = MediaRouteButtonBinding.bind(mediaRouteButtonLayout);

      id = R.id.themeDarkRadio;
      CaseAdjustedRadioButton themeDarkRadio = ViewBindings.findChildViewById(rootView, id);
      if (themeDarkRadio == null) {
        break missingId;
      }

      id = R.id.themeDefaultRadio;
      CaseAdjustedRadioButton themeDefaultRadio = ViewBindings.findChildViewById(rootView, id);
      if (themeDefaultRadio == null) {
        break missingId;
      }

      id = R.id.themeLightRadio;
      CaseAdjustedRadioButton themeLightRadio = ViewBindings.findChildViewById(rootView, id);
      if (themeLightRadio == null) {
        break missingId;
      }

      id = R.id.themeRadioGroup;
      RadioGroup themeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (themeRadioGroup == null) {
        break missingId;
      }

      // The lookup is scoped to this root, so it finds this layout's toolbar even though other
      // layouts, such as subscribe, use the same R.id.toolBar.
      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout. Any other root type throws ClassCastException here,
      // after all lookups have passed.
      return new ThemeFragmentBinding((ConstraintLayout) rootView, binding_mediaRouteButtonLayout,
          themeDarkRadio, themeDefaultRadio, themeLightRadio, themeRadioGroup, toolBar);
    }
    // Example: if themeLightRadio is absent, the dark and default lookups succeed, id is left at
    // R.id.themeLightRadio, and the message names that id. The group and toolbar are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
