/*
 * Holds typed references to one overflow menu row's icon and label, resolved from an inflated
 * layout whose root is a LinearLayout. inflate creates the row and calls bind. bind returns a
 * holder only when both children are found, and otherwise throws naming the missing ID.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvotra.mtodplay.R;
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedTextView;

/**
 * An item from the player overflow menu. Has an icon and text.
 */
public final class PlayerOverflowItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final CaseAdjustedTextView option;

  private PlayerOverflowItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull CaseAdjustedTextView option) {
    this.rootView = rootView;
    this.icon = icon;
    this.option = option;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerOverflowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The row is inflated without a parent, so its root layout_ attributes are not applied. Pass
    // the containing ViewGroup to the longer overload when those attributes matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerOverflowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.player_overflow_item, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerOverflowItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.option;
      CaseAdjustedTextView option = ViewBindings.findChildViewById(rootView, id);
      if (option == null) {
        break missingId;
      }

      // This root must be a LinearLayout, not a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new PlayerOverflowItemBinding((LinearLayout) rootView, icon, option);
    }
    // id is whichever of icon or option was tried last, so a row missing both reports icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
