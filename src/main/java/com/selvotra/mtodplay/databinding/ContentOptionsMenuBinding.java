/*
 * Wraps the content_options_menu layout: a ConstraintLayout root with a heading, a subtext, a
 * divider, two plain Views (bottomSpacer and buttonGuide) and five CaseAdjustedMaterialButton
 * actions. The inflate overloads create the view tree and hand it to bind. bind resolves each
 * required child by ID in a fixed order, then either builds the binding through the private
 * constructor or throws naming the first child it could not find. Every field is filled once by
 * that constructor and never reassigned.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvotra.mtodplay.R;
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedMaterialButton;

public final class ContentOptionsMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomSpacer;

  @NonNull
  public final View buttonGuide;

  /**
   * This is the same object as the root returned by getRoot; it is the root cast, not a looked-up
   * child.
   */
  @NonNull
  public final ConstraintLayout contentOptionsMenu;

  @NonNull
  public final View divider;

  @NonNull
  public final CaseAdjustedMaterialButton menuAboutButton;

  @NonNull
  public final AppCompatTextView menuHeading;

  @NonNull
  public final CaseAdjustedMaterialButton menuPlayButton;

  @NonNull
  public final CaseAdjustedMaterialButton menuReplayButton;

  @NonNull
  public final CaseAdjustedMaterialButton menuShareButton;

  @NonNull
  public final AppCompatTextView menuSubtext;

  @NonNull
  public final CaseAdjustedMaterialButton menuWatchlistButton;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ContentOptionsMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomSpacer, @NonNull View buttonGuide,
      @NonNull ConstraintLayout contentOptionsMenu, @NonNull View divider,
      @NonNull CaseAdjustedMaterialButton menuAboutButton, @NonNull AppCompatTextView menuHeading,
      @NonNull CaseAdjustedMaterialButton menuPlayButton,
      @NonNull CaseAdjustedMaterialButton menuReplayButton,
      @NonNull CaseAdjustedMaterialButton menuShareButton, @NonNull AppCompatTextView menuSubtext,
      @NonNull CaseAdjustedMaterialButton menuWatchlistButton) {
    this.rootView = rootView;
    this.bottomSpacer = bottomSpacer;
    this.buttonGuide = buttonGuide;
    this.contentOptionsMenu = contentOptionsMenu;
    this.divider = divider;
    this.menuAboutButton = menuAboutButton;
    this.menuHeading = menuHeading;
    this.menuPlayButton = menuPlayButton;
    this.menuReplayButton = menuReplayButton;
    this.menuShareButton = menuShareButton;
    this.menuSubtext = menuSubtext;
    this.menuWatchlistButton = menuWatchlistButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentOptionsMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root is not attached and gets no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentOptionsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater can derive layout params from it without
    // attaching. The addView call below does the attaching, so it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.content_options_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentOptionsMenuBinding bind(@NonNull View rootView) {
    // When a lookup fails, id still holds the ID of the missing view.
    int id;
    missingId: {
      id = R.id.bottom_spacer;
      // findChildViewById returns null when no child carries the ID. The first null ends the
      // search, so if both bottom_spacer and divider are missing, only bottom_spacer is reported.
      View bottomSpacer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpacer == null) {
        break missingId;
      }

      id = R.id.button_guide;
      View buttonGuide = ViewBindings.findChildViewById(rootView, id);
      if (buttonGuide == null) {
        break missingId;
      }

      // The root itself is this view, so no ID is set here. A root of another class throws
      // ClassCastException instead of the missing-view error.
      ConstraintLayout contentOptionsMenu = (ConstraintLayout) rootView;

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.menu_about_button;
      // The result type is inferred from the local, so a view with this ID but of another class
      // fails the cast with ClassCastException.
      CaseAdjustedMaterialButton menuAboutButton = ViewBindings.findChildViewById(rootView, id);
      if (menuAboutButton == null) {
        break missingId;
      }

      id = R.id.menu_heading;
      AppCompatTextView menuHeading = ViewBindings.findChildViewById(rootView, id);
      if (menuHeading == null) {
        break missingId;
      }

      id = R.id.menu_play_button;
      CaseAdjustedMaterialButton menuPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (menuPlayButton == null) {
        break missingId;
      }

      id = R.id.menu_replay_button;
      CaseAdjustedMaterialButton menuReplayButton = ViewBindings.findChildViewById(rootView, id);
      if (menuReplayButton == null) {
        break missingId;
      }

      id = R.id.menu_share_button;
      CaseAdjustedMaterialButton menuShareButton = ViewBindings.findChildViewById(rootView, id);
      if (menuShareButton == null) {
        break missingId;
      }

      id = R.id.menu_subtext;
      AppCompatTextView menuSubtext = ViewBindings.findChildViewById(rootView, id);
      if (menuSubtext == null) {
        break missingId;
      }

      id = R.id.menu_watchlist_button;
      CaseAdjustedMaterialButton menuWatchlistButton = ViewBindings.findChildViewById(rootView, id);
      if (menuWatchlistButton == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The root is passed twice, once as rootView
      // and once as contentOptionsMenu.
      return new ContentOptionsMenuBinding((ConstraintLayout) rootView, bottomSpacer, buttonGuide,
          contentOptionsMenu, divider, menuAboutButton, menuHeading, menuPlayButton,
          menuReplayButton, menuShareButton, menuSubtext, menuWatchlistButton);
    }
    // Reached only through a break. The name reads like "com.selvotra.mtodplay:id/divider" when the
    // divider lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
