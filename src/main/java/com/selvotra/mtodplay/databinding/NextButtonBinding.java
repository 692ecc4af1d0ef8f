/*
 * Binds a layout that is a single button, with no children to look up. bind checks the root for
 * null, casts it, and stores it as both rootView and nextButton, so the two fields are the same
 * object.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selvotra.mtodplay.R;
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedMaterialButton;

public final class NextButtonBinding implements ViewBinding {
  @NonNull
  private final CaseAdjustedMaterialButton rootView;

  @NonNull
  public final CaseAdjustedMaterialButton nextButton;

  private NextButtonBinding(@NonNull CaseAdjustedMaterialButton rootView,
      @NonNull CaseAdjustedMaterialButton nextButton) {
    this.rootView = rootView;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public CaseAdjustedMaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static NextButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NextButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the button itself as the returned view; the parent, when given, only
    // lends layout params.
    View root = inflater.inflate(R.layout.next_button, parent, false);
    // When true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NextButtonBinding bind(@NonNull View rootView) {
    // Rejects a null root with the message rootView; without this check the cast below would let
    // null into the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    CaseAdjustedMaterialButton nextButton = (CaseAdjustedMaterialButton) rootView;

    return new NextButtonBinding((CaseAdjustedMaterialButton) rootView, nextButton);
  }
}
