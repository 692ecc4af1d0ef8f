/*
 * Connects the photo_fullscreen layout. bind looks up five required descendants by id and also
 * stores the root as photoFullScreen. It throws a NullPointerException naming the first absent id.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.selvotra.mtodplay.R;
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedTextView;

public final class PhotoFullscreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView galleryButton;

  @NonNull
  public final ConstraintLayout headerParent;

  /**
   * Same object as rootView; it is taken by casting the root, not by an id search.
   */
  @NonNull
  public final ConstraintLayout photoFullScreen;

  @NonNull
  public final Toolbar toolBar;

  /**
   * findChildViewById returns the view cast to CaseAdjustedTextView at this assignment, so a view
   * of another class under toolBarText fails with ClassCastException.
   */
  @NonNull
  public final CaseAdjustedTextView toolBarText;

  @NonNull
  public final ViewPager2 viewPager2;

  private PhotoFullscreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView galleryButton, @NonNull ConstraintLayout headerParent,
      @NonNull ConstraintLayout photoFullScreen, @NonNull Toolbar toolBar,
      @NonNull CaseAdjustedTextView toolBarText, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.galleryButton = galleryButton;
    this.headerParent = headerParent;
    this.photoFullScreen = photoFullScreen;
    this.toolBar = toolBar;
    this.toolBarText = toolBarText;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added, so the root stays the layout's own view;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.photo_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoFullscreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.galleryButton;
      AppCompatImageView galleryButton = ViewBindings.findChildViewById(rootView, id);
      if (galleryButton == null) {
        break missingId;
      }

      id = R.id.headerParent;
      ConstraintLayout headerParent = ViewBindings.findChildViewById(rootView, id);
      if (headerParent == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, after galleryButton and
      // headerParent were found but before toolBar is checked.
      ConstraintLayout photoFullScreen = (ConstraintLayout) rootView;

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.toolBarText;
      CaseAdjustedTextView toolBarText = ViewBindings.findChildViewById(rootView, id);
      if (toolBarText == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // rootView and photoFullScreen receive the same reference.
      return new PhotoFullscreenBinding((ConstraintLayout) rootView, galleryButton, headerParent,
          photoFullScreen, toolBar, toolBarText, viewPager2);
    }
    // For example, if viewPager2 is absent, id still holds R.id.viewPager2 and the message ends
    // with ":id/viewPager2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
