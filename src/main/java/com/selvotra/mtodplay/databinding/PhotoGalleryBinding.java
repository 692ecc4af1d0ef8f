/*
 * Connects the photo_gallery layout. bind looks up four required descendants by id and exposes the
 * root as photoFullScreen. Any missing id aborts binding with a NullPointerException that names
 * it.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvotra.mtodplay.R;
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedTextView;

public final class PhotoGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout headerParent;

  /**
   * Same object as rootView; bind casts the root rather than searching for it.
   */
  @NonNull
  public final ConstraintLayout photoFullScreen;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final CaseAdjustedTextView toolBarText;

  private PhotoGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout headerParent, @NonNull ConstraintLayout photoFullScreen,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolBar,
      @NonNull CaseAdjustedTextView toolBarText) {
    this.rootView = rootView;
    this.headerParent = headerParent;
    this.photoFullScreen = photoFullScreen;
    this.recyclerView = recyclerView;
    this.toolBar = toolBar;
    this.toolBarText = toolBarText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand, so parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.photo_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoGalleryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.headerParent;
      ConstraintLayout headerParent = ViewBindings.findChildViewById(rootView, id);
      if (headerParent == null) {
        break missingId;
      }

      // The cast runs after headerParent was found; a root that is not a ConstraintLayout throws
      // ClassCastException before recyclerView is checked.
      ConstraintLayout photoFullScreen = (ConstraintLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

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

      // Reached only when all four lookups succeeded; the root is passed both as rootView and as
      // photoFullScreen.
      return new PhotoGalleryBinding((ConstraintLayout) rootView, headerParent, photoFullScreen,
          recyclerView, toolBar, toolBarText);
    }
    // For example, a missing recyclerView leaves id at R.id.recyclerView, so the message ends
    // ":id/recyclerView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
