/*
 * Binds the help_fragment layout to typed fields: a help center button, a support button built as
 * a ConstraintLayout with its own text, badge image and badge text, a scroll view, a toolbar and a
 * nested media route button layout. Callers go through inflate, which creates and optionally
 * attaches the view tree, or go straight to bind for a tree they already have. bind checks every
 * required child in declaration order and fails on the first one absent, so a returned binding
 * holds every looked-up view non-null.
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

public final class HelpFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CaseAdjustedMaterialButton helpCenterButton;

  @NonNull
  public final MediaRouteButtonBinding mediaRouteButtonLayout;

  @NonNull
  public final ScrollView parentScrollview;

  @NonNull
  public final ConstraintLayout settingsConstraintLayout;

  /**
   * The support button is a ConstraintLayout container, not a Button. Its badge image, badge text
   * and label are separate fields, each looked up from the same root.
   */
  @NonNull
  public final ConstraintLayout supportButton;

  @NonNull
  public final AppCompatImageView supportButtonBadge;

  @NonNull
  public final AppCompatTextView supportButtonBadgeText;

  @NonNull
  public final CaseAdjustedTextView supportButtonText;

  @NonNull
  public final Toolbar toolBar;

  private HelpFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CaseAdjustedMaterialButton helpCenterButton,
      @NonNull MediaRouteButtonBinding mediaRouteButtonLayout,
      @NonNull ScrollView parentScrollview, @NonNull ConstraintLayout settingsConstraintLayout,
      @NonNull ConstraintLayout supportButton, @NonNull AppCompatImageView supportButtonBadge,
      @NonNull AppCompatTextView supportButtonBadgeText,
      @NonNull CaseAdjustedTextView supportButtonText, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.helpCenterButton = helpCenterButton;
    this.mediaRouteButtonLayout = mediaRouteButtonLayout;
    this.parentScrollview = parentScrollview;
    this.settingsConstraintLayout = settingsConstraintLayout;
    this.supportButton = supportButton;
    this.supportButtonBadge = supportButtonBadge;
    this.supportButtonBadgeText = supportButtonBadgeText;
    this.supportButtonText = supportButtonText;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. Attaching is done by
    // addView when requested, and that fails on a null parent.
    View root = inflater.inflate(R.layout.help_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup jumps past the return to the code after this block, carrying in id the
    // view that was not found.
    missingId: {
      id = R.id.helpCenterButton;
      CaseAdjustedMaterialButton helpCenterButton = ViewBindings.findChildViewById(rootView, id);
      if (helpCenterButton == null) {
        break missingId;
      }

      id = R.id.media_route_button_layout;
      View mediaRouteButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteButtonLayout == null) {
        break missingId;
      }
      // The include root has been checked non-null, so it is wrapped in its own binding before the
      // remaining lookups continue.
      MediaRouteButtonBinding binding_mediaRouteButtonLayout = MediaRouteButtonBinding.bind(mediaRouteButtonLayout);

      id = R.id.parent_scrollview;
      ScrollView parentScrollview = ViewBindings.findChildViewById(rootView, id);
      if (parentScrollview == null) {
        break missingId;
      }

      // This comes from the root rather than a lookup, so it adds no entry to the missing-id path.
      // A root that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout settingsConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.supportButton;
      ConstraintLayout supportButton = ViewBindings.findChildViewById(rootView, id);
      if (supportButton == null) {
        break missingId;
      }

      // findChildViewById searches the tree under rootView, so the badge views are found even if
      // they sit inside supportButton.
      id = R.id.supportButtonBadge;
      AppCompatImageView supportButtonBadge = ViewBindings.findChildViewById(rootView, id);
      if (supportButtonBadge == null) {
        break missingId;
      }

      id = R.id.supportButtonBadgeText;
      AppCompatTextView supportButtonBadgeText = ViewBindings.findChildViewById(rootView, id);
      if (supportButtonBadgeText == null) {
        break missingId;
      }

      id = R.id.supportButtonText;
      CaseAdjustedTextView supportButtonText = ViewBindings.findChildViewById(rootView, id);
      if (supportButtonText == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      return new HelpFragmentBinding((ConstraintLayout) rootView, helpCenterButton,
          binding_mediaRouteButtonLayout, parentScrollview, settingsConstraintLayout, supportButton,
          supportButtonBadge, supportButtonBadgeText, supportButtonText, toolBar);
    }
    // getResourceName turns the stored id into its full resource name. If only the badge text were
    // absent, the message would end with the name for R.id.supportButtonBadgeText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
