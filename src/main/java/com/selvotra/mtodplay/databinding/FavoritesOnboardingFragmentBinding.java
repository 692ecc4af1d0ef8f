/*
 * Binds the seven named child views of favorites_onboarding_fragment, whose root is a
 * ConstraintLayout, to typed fields. The inflate overloads inflate the layout and pass its root to
 * bind, and bind can also be called on a view inflated elsewhere. bind searches the ids in a fixed
 * order and builds the binding only when all seven are found. Otherwise it throws with the name of
 * the first one missing.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.selvotra.mtodplay.R;
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedMaterialButton;
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedTextView;

public final class FavoritesOnboardingFragmentBinding implements ViewBinding {
  /**
   * Exposed through getRoot; unlike the other fields it is not looked up, because bind casts the
   * passed view to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView favoritesOnboardingRecyclerView;

  @NonNull
  public final CaseAdjustedTextView heading;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final MaterialButton skipButton;

  @NonNull
  public final FrameLayout startWatchingOverlay;

  @NonNull
  public final CaseAdjustedMaterialButton startWatchingOverlayCta;

  @NonNull
  public final TextView subtext;

  private FavoritesOnboardingFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView favoritesOnboardingRecyclerView, @NonNull CaseAdjustedTextView heading,
      @NonNull NestedScrollView nestedScrollView, @NonNull MaterialButton skipButton,
      @NonNull FrameLayout startWatchingOverlay,
      @NonNull CaseAdjustedMaterialButton startWatchingOverlayCta, @NonNull TextView subtext) {
    this.rootView = rootView;
    this.favoritesOnboardingRecyclerView = favoritesOnboardingRecyclerView;
    this.heading = heading;
    this.nestedScrollView = nestedScrollView;
    this.skipButton = skipButton;
    this.startWatchingOverlay = startWatchingOverlay;
    this.startWatchingOverlayCta = startWatchingOverlayCta;
    this.subtext = subtext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoritesOnboardingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the inflater builds no layout params for the root until the
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoritesOnboardingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root and not parent; parent only
    // supplies layout params, and addView below attaches the view when asked, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.favorites_onboarding_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoritesOnboardingFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before the lookup, so breaking out leaves id naming the absent view
    // and skips the return below.
    missingId: {
      id = R.id.favorites_onboarding_recycler_view;
      RecyclerView favoritesOnboardingRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (favoritesOnboardingRecyclerView == null) {
        break missingId;
      }

      id = R.id.heading;
      CaseAdjustedTextView heading = (CaseAdjustedTextView) ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.skip_button;
      MaterialButton skipButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.start_watching_overlay;
      FrameLayout startWatchingOverlay = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (startWatchingOverlay == null) {
        break missingId;
      }

      id = R.id.start_watching_overlay_cta;
      // The cast to CaseAdjustedMaterialButton throws ClassCastException if a view with this id
      // exists but has a different class; a missing view yields null and takes the break.
      CaseAdjustedMaterialButton startWatchingOverlayCta = (CaseAdjustedMaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (startWatchingOverlayCta == null) {
        break missingId;
      }

      id = R.id.subtext;
      TextView subtext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtext == null) {
        break missingId;
      }

      // The root cast happens only here, after all seven lookups succeed, so a root that is not a
      // ConstraintLayout but has every child present fails at this point rather than earlier.
      return new FavoritesOnboardingFragmentBinding((ConstraintLayout) rootView,
          favoritesOnboardingRecyclerView, heading, nestedScrollView, skipButton,
          startWatchingOverlay, startWatchingOverlayCta, subtext);
    }
    // For example, when heading is present but nested_scroll_view is not, id holds
    // R.id.nested_scroll_view at the break and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries only the first missing id; later ids are never checked once
    // one lookup fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
