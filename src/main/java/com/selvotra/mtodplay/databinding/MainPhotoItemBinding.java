/*
 * Binds a layout whose root is itself a ShapeableImageView, so there is no child lookup. bind
 * checks the root for null, casts it, and stores that one view as both rootView and mainImage.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.selvotra.mtodplay.R;

public final class MainPhotoItemBinding implements ViewBinding {
  @NonNull
  private final ShapeableImageView rootView;

  @NonNull
  public final ShapeableImageView mainImage;

  private MainPhotoItemBinding(@NonNull ShapeableImageView rootView,
      @NonNull ShapeableImageView mainImage) {
    this.rootView = rootView;
    this.mainImage = mainImage;
  }

  @Override
  @NonNull
  public ShapeableImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_photo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPhotoItemBinding bind(@NonNull View rootView) {
    // Rejects a null root with the message rootView; without this check the cast below would pass
    // null straight into the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is another view type; mainImage and rootView
    // end up as the same object.
    ShapeableImageView mainImage = (ShapeableImageView) rootView;

    return new MainPhotoItemBinding((ShapeableImageView) rootView, mainImage);
  }
}
