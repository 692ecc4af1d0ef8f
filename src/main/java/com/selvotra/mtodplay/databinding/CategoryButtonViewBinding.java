/*
 * Wraps a layout that is a single MaterialButton. The root is also the categoryButton field, so
 * bind does no child lookup and only checks for null and casts.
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

public final class CategoryButtonViewBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  @NonNull
  public final MaterialButton categoryButton;

  private CategoryButtonViewBinding(@NonNull MaterialButton rootView,
      @NonNull MaterialButton categoryButton) {
    this.rootView = rootView;
    this.categoryButton = categoryButton;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryButtonViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.category_button_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryButtonViewBinding bind(@NonNull View rootView) {
    // An explicit check is needed because @NonNull is only an annotation; it turns a null argument
    // into a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any other class throws ClassCastException; otherwise the same reference fills both
    // constructor arguments.
    MaterialButton categoryButton = (MaterialButton) rootView;
    return new CategoryButtonViewBinding((MaterialButton) rootView, categoryButton);
  }
}
