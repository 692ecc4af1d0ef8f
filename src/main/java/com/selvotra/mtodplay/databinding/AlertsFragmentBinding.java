/*
 * Binds the alerts screen layout. inflate creates the view tree, and bind resolves seven required
 * children into final fields in one pass, including a nested media route binding. Lookup stops at
 * the first absent id and reports it by resource name through a NullPointerException, so a layout
 * edit that drops or renames any of these ids fails at bind time rather than later, when the view
 * is used.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvotra.mtodplay.R;
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedTextView;

public final class AlertsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout castingParent;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Built by MediaRouteButtonBinding.bind over the child found under media_route_button_layout;
   * callers reach the inner views through it.
   */
  @NonNull
  public final MediaRouteButtonBinding mediaRouteButtonLayout;

  @NonNull
  public final ImageButton settingsBtn;

  @NonNull
  public final FrameLayout settingsParent;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final CaseAdjustedTextView toolbarTitle;

  private AlertsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout castingParent, @NonNull FrameLayout fragmentContainer,
      @NonNull MediaRouteButtonBinding mediaRouteButtonLayout, @NonNull ImageButton settingsBtn,
      @NonNull FrameLayout settingsParent, @NonNull Toolbar toolBar,
      @NonNull CaseAdjustedTextView toolbarTitle) {
    this.rootView = rootView;
    this.castingParent = castingParent;
    this.fragmentContainer = fragmentContainer;
    this.mediaRouteButtonLayout = mediaRouteButtonLayout;
    this.settingsBtn = settingsBtn;
    this.settingsParent = settingsParent;
    this.toolBar = toolBar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Attaching is left to the explicit addView below,
    // so the root is added at most once.
    View root = inflater.inflate(R.layout.alerts_fragment, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true; the single-argument inflate
      // always passes null with false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertsFragmentBinding bind(@NonNull View rootView) {
    // The first view not found breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.casting_parent;
      FrameLayout castingParent = ViewBindings.findChildViewById(rootView, id);
      if (castingParent == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.media_route_button_layout;
      View mediaRouteButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteButtonLayout == null) {
        break missingId;
      }
      // Wrapped only after its null check passes; only the nested binding is kept, not the raw
      // view.
      MediaRouteButtonBinding binding_mediaRouteButtonLayout = MediaRouteButtonBinding.bind(mediaRouteButtonLayout);

      id = R.id.settings_btn;
      ImageButton settingsBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingsBtn == null) {
        break missingId;
      }

      id = R.id.settings_parent;
      FrameLayout settingsParent = ViewBindings.findChildViewById(rootView, id);
      if (settingsParent == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      CaseAdjustedTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new AlertsFragmentBinding((ConstraintLayout) rootView, castingParent, fragmentContainer,
          binding_mediaRouteButtonLayout, settingsBtn, settingsParent, toolBar, toolbarTitle);
    }
    // id still holds the value assigned just before the failing lookup, because each id assignment
    // comes before its lookup. For example, it is R.id.settings_btn when only the settings button
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
