/*
 * Holds typed references to the views of the square_item layout: four image views looked up by id,
 * plus the root. inflate inflates R.layout.square_item and passes the root to bind. bind resolves
 * the four ids in order, stores the root as squareItem, and throws a NullPointerException naming
 * the first id it cannot find.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvotra.mtodplay.R;

public final class SquareItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bottomOverlay;

  @NonNull
  public final AppCompatImageView logoImageView;

  /**
   * The same object as the private rootView, filled from a cast in bind rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout squareItem;

  @NonNull
  public final AppCompatImageView thumbnailImageView;

  @NonNull
  public final AppCompatImageView whiteCircle;

  private SquareItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bottomOverlay, @NonNull AppCompatImageView logoImageView,
      @NonNull ConstraintLayout squareItem, @NonNull AppCompatImageView thumbnailImageView,
      @NonNull AppCompatImageView whiteCircle) {
    this.rootView = rootView;
    this.bottomOverlay = bottomOverlay;
    this.logoImageView = logoImageView;
    this.squareItem = squareItem;
    this.thumbnailImageView = thumbnailImageView;
    this.whiteCircle = whiteCircle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SquareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SquareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is attached by hand so that root stays the new view; inflate with true would
    // return the parent instead.
    View root = inflater.inflate(R.layout.square_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SquareItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is updated before each lookup, so after a break it names the view that was missing.
    missingId: {
      id = R.id.bottom_overlay;
      AppCompatImageView bottomOverlay = ViewBindings.findChildViewById(rootView, id);
      if (bottomOverlay == null) {
        break missingId;
      }

      id = R.id.logo_imageView;
      AppCompatImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      // No id is set here and no break can happen. A root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      ConstraintLayout squareItem = (ConstraintLayout) rootView;

      id = R.id.thumbnail_imageView;
      AppCompatImageView thumbnailImageView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImageView == null) {
        break missingId;
      }

      id = R.id.white_circle;
      AppCompatImageView whiteCircle = ViewBindings.findChildViewById(rootView, id);
      if (whiteCircle == null) {
        break missingId;
      }

      return new SquareItemBinding((ConstraintLayout) rootView, bottomOverlay, logoImageView,
          squareItem, thumbnailImageView, whiteCircle);
    }
    // For example, if white_circle is missing, the earlier three lookups pass and the message
    // names white_circle in package:id/white_circle form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
