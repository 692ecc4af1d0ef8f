/*
 * Gives typed access to the gallery_item layout, whose root is itself the only bound view, a
 * ShapeableImageView. Callers inflate it (optionally attaching it to a parent) or bind a view they
 * already have, then read the image through either mainImage or getRoot(), which return the same
 * object.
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

public final class GalleryItemBinding implements ViewBinding {
  @NonNull
  private final ShapeableImageView rootView;

  @NonNull
  public final ShapeableImageView mainImage;

  private GalleryItemBinding(@NonNull ShapeableImageView rootView,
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
  public static GalleryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout params. Attaching
    // happens below only on request, so attachToParent true needs a non-null parent or addView
    // throws.
    View root = inflater.inflate(R.layout.gallery_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ShapeableImageView mainImage = (ShapeableImageView) rootView;

    return new GalleryItemBinding((ShapeableImageView) rootView, mainImage);
  }
}
