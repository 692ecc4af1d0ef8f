/*
 * Gives typed access to the views of the up_next_overlay_menu layout. The inflate methods inflate
 * that layout and end in bind, and callers can also call bind on a view they inflated themselves.
 * bind looks up each required child by id in a fixed order and throws at the first one that is
 * absent. Otherwise it builds an immutable instance whose fields point at the found views.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvotra.mtodplay.R;
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedTextView;

public final class UpNextOverlayMenuBinding implements ViewBinding {
  /**
   * This is the same object as upNextOverlayMenu, since both hold the root view that bind
   * received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomOverlay;

  @NonNull
  public final AppCompatImageView closeUpNextFullscreen;

  @NonNull
  public final RecyclerView episodeRecyclerViewFullScreen;

  @NonNull
  public final CaseAdjustedTextView fullscreenUpNext;

  @NonNull
  public final Guideline horizontalDivider;

  @NonNull
  public final View topOverlay;

  @NonNull
  public final ConstraintLayout upNextOverlayMenu;

  private UpNextOverlayMenuBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomOverlay,
      @NonNull AppCompatImageView closeUpNextFullscreen,
      @NonNull RecyclerView episodeRecyclerViewFullScreen,
      @NonNull CaseAdjustedTextView fullscreenUpNext, @NonNull Guideline horizontalDivider,
      @NonNull View topOverlay, @NonNull ConstraintLayout upNextOverlayMenu) {
    this.rootView = rootView;
    this.bottomOverlay = bottomOverlay;
    this.closeUpNextFullscreen = closeUpNextFullscreen;
    this.episodeRecyclerViewFullScreen = episodeRecyclerViewFullScreen;
    this.fullscreenUpNext = fullscreenUpNext;
    this.horizontalDivider = horizontalDivider;
    this.topOverlay = topOverlay;
    this.upNextOverlayMenu = upNextOverlayMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpNextOverlayMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is built without a container's layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpNextOverlayMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build fitting layout params, while attaching is done
    // separately so the returned view is always the inflated root and never the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.up_next_overlay_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpNextOverlayMenuBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported below.
    int id;
    // id is set before every lookup, so when a lookup breaks out it still holds the id of the
    // first view not found, and that is the id reported.
    missingId: {
      id = R.id.bottomOverlay;
      View bottomOverlay = ViewBindings.findChildViewById(rootView, id);
      if (bottomOverlay == null) {
        break missingId;
      }

      id = R.id.closeUpNextFullscreen;
      AppCompatImageView closeUpNextFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (closeUpNextFullscreen == null) {
        break missingId;
      }

      id = R.id.episodeRecyclerViewFullScreen;
      RecyclerView episodeRecyclerViewFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (episodeRecyclerViewFullScreen == null) {
        break missingId;
      }

      id = R.id.fullscreenUpNext;
      CaseAdjustedTextView fullscreenUpNext = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenUpNext == null) {
        break missingId;
      }

      id = R.id.horizontalDivider;
      Guideline horizontalDivider = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDivider == null) {
        break missingId;
      }

      id = R.id.topOverlay;
      View topOverlay = ViewBindings.findChildViewById(rootView, id);
      if (topOverlay == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-view error.
      ConstraintLayout upNextOverlayMenu = (ConstraintLayout) rootView;

      return new UpNextOverlayMenuBinding((ConstraintLayout) rootView, bottomOverlay,
          closeUpNextFullscreen, episodeRecyclerViewFullScreen, fullscreenUpNext, horizontalDivider,
          topOverlay, upNextOverlayMenu);
    }
    // Converts the numeric id into its resource name, of the form package:id/entry. For example, a
    // missing topOverlay gives a message ending in id/topOverlay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
