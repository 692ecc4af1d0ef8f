/*
 * Binds the main screen layout, whose root is a RelativeLayout, to typed fields. inflate loads the
 * layout and hands its root to bind, which looks up each required child by id. bind stops at the
 * first missing child and throws with its id, and builds the binding only when every child is
 * found. Four children are included layouts and are stored as their own binding objects; the rest
 * are plain views. parentLayout is not looked up: it is the root itself, so it and getRoot return
 * the same object.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvotra.mtodplay.R;
import com.selvotra.mtodplay.ui.widgets.NetworkSnackbar;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ContentOptionsMenuBinding contentOptionsMenu;

  @NonNull
  public final View mainBackground;

  @NonNull
  public final NetworkSnackbar networkSnackBar;

  /**
   * Same instance as rootView; bind assigns it from the root without a lookup.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final FrameLayout playerLayout;

  @NonNull
  public final PolicyDialogBinding policyDialog;

  @NonNull
  public final SeasonSelectorMenuBinding seasonSelectorMenu;

  @NonNull
  public final View universalOverlayForBottomSlider;

  @NonNull
  public final UpNextOverlayMenuBinding upNextOverlayMenu;

  private MainActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ContentOptionsMenuBinding contentOptionsMenu, @NonNull View mainBackground,
      @NonNull NetworkSnackbar networkSnackBar, @NonNull RelativeLayout parentLayout,
      @NonNull FrameLayout playerLayout, @NonNull PolicyDialogBinding policyDialog,
      @NonNull SeasonSelectorMenuBinding seasonSelectorMenu,
      @NonNull View universalOverlayForBottomSlider,
      @NonNull UpNextOverlayMenuBinding upNextOverlayMenu) {
    this.rootView = rootView;
    this.contentOptionsMenu = contentOptionsMenu;
    this.mainBackground = mainBackground;
    this.networkSnackBar = networkSnackBar;
    this.parentLayout = parentLayout;
    this.playerLayout = playerLayout;
    this.policyDialog = policyDialog;
    this.seasonSelectorMenu = seasonSelectorMenu;
    this.universalOverlayForBottomSlider = universalOverlayForBottomSlider;
    this.upNextOverlayMenu = upNextOverlayMenu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; passing false keeps inflate returning the new root
    // instead of the parent, which is the view bind must receive.
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    // When true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is written before every lookup, so on break it holds the id that was not found; lookups
    // after the failing one are skipped.
    missingId: {
      id = R.id.content_options_menu;
      View contentOptionsMenu = ViewBindings.findChildViewById(rootView, id);
      if (contentOptionsMenu == null) {
        break missingId;
      }
      // The included menu's view is turned into its own binding, and the field stores that binding
      // instead of the raw view.
      ContentOptionsMenuBinding binding_contentOptionsMenu = ContentOptionsMenuBinding.bind(contentOptionsMenu);

      id = R.id.main_background;
      View mainBackground = ViewBindings.findChildViewById(rootView, id);
      if (mainBackground == null) {
        break missingId;
      }

      id = R.id.network_snack_bar;
      NetworkSnackbar networkSnackBar = ViewBindings.findChildViewById(rootView, id);
      if (networkSnackBar == null) {
        break missingId;
      }

      // No lookup and no id change happen here, because the root is reused. This step has no
      // missing-view case; a root that is not a RelativeLayout throws ClassCastException here
      // rather than reaching the missing-id path.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.player_layout;
      FrameLayout playerLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerLayout == null) {
        break missingId;
      }

      id = R.id.policy_dialog;
      View policyDialog = ViewBindings.findChildViewById(rootView, id);
      if (policyDialog == null) {
        break missingId;
      }
      PolicyDialogBinding binding_policyDialog = PolicyDialogBinding.bind(policyDialog);

      id = R.id.season_selector_menu;
      View seasonSelectorMenu = ViewBindings.findChildViewById(rootView, id);
      if (seasonSelectorMenu == null) {
        break missingId;
      }
      SeasonSelectorMenuBinding binding_seasonSelectorMenu = SeasonSelectorMenuBinding.bind(seasonSelectorMenu);

      id = R.id.universal_overlay_for_bottom_slider;
      View universalOverlayForBottomSlider = ViewBindings.findChildViewById(rootView, id);
      if (universalOverlayForBottomSlider == null) {
        break missingId;
      }

      id = R.id.up_next_overlay_menu;
      View upNextOverlayMenu = ViewBindings.findChildViewById(rootView, id);
      if (upNextOverlayMenu == null) {
        break missingId;
      }
      UpNextOverlayMenuBinding binding_upNextOverlayMenu = UpNextOverlayMenuBinding.bind(upNextOverlayMenu);

      // rootView is cast again for the constructor and is the same object as parentLayout.
      return new MainActivityBinding((RelativeLayout) rootView, binding_contentOptionsMenu,
          mainBackground, networkSnackBar, parentLayout, playerLayout, binding_policyDialog,
          binding_seasonSelectorMenu, universalOverlayForBottomSlider, binding_upNextOverlayMenu);
    }
    // Example: if up_next_overlay_menu is absent, every earlier lookup succeeded, id still holds
    // R.id.up_next_overlay_menu, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
