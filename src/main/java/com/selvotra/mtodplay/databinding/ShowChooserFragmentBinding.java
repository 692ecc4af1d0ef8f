/*
 * Binds the show_chooser_fragment layout: a ConstraintLayout root with a progress bar, a
 * RecyclerView, a toolbar and a nested media route button layout. inflate creates the tree and
 * calls bind. bind checks the nested layout first, then the progress bar, the recycler view and
 * the toolbar, and throws on the first one that is missing. The nested layout is kept as a
 * MediaRouteButtonBinding rather than as a plain view.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvotra.mtodplay.R;

public final class ShowChooserFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MediaRouteButtonBinding mediaRouteButtonLayout;

  /**
   * Same object as rootView, assigned in bind from the root itself.
   */
  @NonNull
  public final ConstraintLayout showChooserConstraintLayout;

  @NonNull
  public final ProgressBar showChooserProgress;

  @NonNull
  public final RecyclerView showRecyclerView;

  @NonNull
  public final Toolbar toolBar;

  private ShowChooserFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MediaRouteButtonBinding mediaRouteButtonLayout,
      @NonNull ConstraintLayout showChooserConstraintLayout,
      @NonNull ProgressBar showChooserProgress, @NonNull RecyclerView showRecyclerView,
      @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.mediaRouteButtonLayout = mediaRouteButtonLayout;
    this.showChooserConstraintLayout = showChooserConstraintLayout;
    this.showChooserProgress = showChooserProgress;
    this.showRecyclerView = showRecyclerView;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowChooserFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowChooserFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so that a true attachToParent adds it exactly once, by hand
    // below. In that case parent must be non-null.
    View root = inflater.inflate(R.layout.show_chooser_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowChooserFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.media_route_button_layout;
      // Found as a plain View and wrapped as a MediaRouteButtonBinding right away, before any of
      // the other lookups run.
      View mediaRouteButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteButtonLayout == null) {
        break missingId;
      }
      MediaRouteButtonBinding binding_mediaRouteButtonLayout = MediaRouteButtonBinding.bind(mediaRouteButtonLayout);

      // No lookup is done here: the root is cast, because findChildViewById searches only below
      // the root. A root of any other type throws ClassCastException.
      ConstraintLayout showChooserConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.show_chooser_progress;
      ProgressBar showChooserProgress = ViewBindings.findChildViewById(rootView, id);
      if (showChooserProgress == null) {
        break missingId;
      }

      id = R.id.show_recycler_view;
      RecyclerView showRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (showRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      return new ShowChooserFragmentBinding((ConstraintLayout) rootView,
          binding_mediaRouteButtonLayout, showChooserConstraintLayout, showChooserProgress,
          showRecyclerView, toolBar);
    }
    // id holds the last id tried, which is the one whose lookup returned null; for example, a
    // missing toolbar gives R.id.toolBar's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
