/*
 * Wraps the explore_button layout, whose root is itself a MaterialButton, so the binding's only
 * field and its root are the same view and no child lookup takes place.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.selvotra.mtodplay.R;

public final class ExploreButtonBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  /**
   * Same object as rootView, since bind assigns the root to both.
   */
  @NonNull
  public final MaterialButton explore;

  private ExploreButtonBinding(@NonNull MaterialButton rootView, @NonNull MaterialButton explore) {
    this.rootView = rootView;
    this.explore = explore;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ExploreButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExploreButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below so that bind gets the button rather than parent; a true
    // flag with a null parent throws from addView.
    View root = inflater.inflate(R.layout.explore_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExploreButtonBinding bind(@NonNull View rootView) {
    // Explicit check because bind does no lookup that would otherwise fail on a null root; a root
    // that is not a MaterialButton fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MaterialButton explore = (MaterialButton) rootView;

    return new ExploreButtonBinding((MaterialButton) rootView, explore);
  }
}
