/*
 * Wraps the unlock_premium_mini layout, a FrameLayout root holding one call-to-action button, and
 * exposes the root both through getRoot and as unlockPremiumOverlayMini. inflate hands the new
 * root to bind. bind finds the button under the root and throws a NullPointerException naming its
 * id if the button is absent.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvotra.mtodplay.R;
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedMaterialButton;

public final class UnlockPremiumMiniBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CaseAdjustedMaterialButton unlockPremiumMiniCta;

  /**
   * Same object as rootView. It is filled by a cast, not a lookup.
   */
  @NonNull
  public final FrameLayout unlockPremiumOverlayMini;

  private UnlockPremiumMiniBinding(@NonNull FrameLayout rootView,
      @NonNull CaseAdjustedMaterialButton unlockPremiumMiniCta,
      @NonNull FrameLayout unlockPremiumOverlayMini) {
    this.rootView = rootView;
    this.unlockPremiumMiniCta = unlockPremiumMiniCta;
    this.unlockPremiumOverlayMini = unlockPremiumOverlayMini;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnlockPremiumMiniBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnlockPremiumMiniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the FrameLayout itself. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.unlock_premium_mini, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnlockPremiumMiniBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Only one lookup can fail, so whenever this block is left by break, id is
    // R.id.unlock_premium_mini_cta.
    missingId: {
      id = R.id.unlock_premium_mini_cta;
      CaseAdjustedMaterialButton unlockPremiumMiniCta = ViewBindings.findChildViewById(rootView, id);
      if (unlockPremiumMiniCta == null) {
        break missingId;
      }

      // Cast, not looked up. A root that is not a FrameLayout throws ClassCastException here.
      FrameLayout unlockPremiumOverlayMini = (FrameLayout) rootView;

      return new UnlockPremiumMiniBinding((FrameLayout) rootView, unlockPremiumMiniCta,
          unlockPremiumOverlayMini);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
