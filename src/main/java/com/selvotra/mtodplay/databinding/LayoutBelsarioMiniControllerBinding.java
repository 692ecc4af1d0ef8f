/*
 * Binds the mini controller layout. inflate builds R.layout.layout_belsario_mini_controller and
 * passes the root to bind. bind finds the button, the center view, the progress bar, the
 * thumbnail, the title and the subtitle by ID and stores them with the RelativeLayout root.
 * Callers reach the views through the public fields and attach the tree through getRoot.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvotra.mtodplay.R;

/**
 * Holds the views of the Belsario mini controller layout. Every public field is non-null once bind
 * returns, and containerCurrent is the same object as the root.
 */
public final class LayoutBelsarioMiniControllerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView button;

  /**
   * Typed only as View, so callers must cast it before using anything beyond the View API.
   */
  @NonNull
  public final View center;

  /**
   * This is not a separate child. bind fills it by casting the root, so changing its layout params
   * or visibility affects the whole controller.
   */
  @NonNull
  public final RelativeLayout containerCurrent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final ImageView thumbnailView;

  @NonNull
  public final TextView titleView;

  private LayoutBelsarioMiniControllerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView button, @NonNull View center, @NonNull RelativeLayout containerCurrent,
      @NonNull ProgressBar progressBar, @NonNull TextView subtitleView,
      @NonNull ImageView thumbnailView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.button = button;
    this.center = center;
    this.containerCurrent = containerCurrent;
    this.progressBar = progressBar;
    this.subtitleView = subtitleView;
    this.thumbnailView = thumbnailView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBelsarioMiniControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBelsarioMiniControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and then added by hand, so the return value is the layout's
    // root even when attachToParent is true. With attachToParent true and a null parent, the
    // addView call throws.
    View root = inflater.inflate(R.layout.layout_belsario_mini_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBelsarioMiniControllerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in alphabetical field order. The first null breaks out with id still set to that
    // view's ID, so only the earliest missing view is reported; a layout missing both button and
    // title_view names only button.
    missingId: {
      id = R.id.button;
      ImageView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.center;
      View center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      // There is no lookup here, so id keeps R.id.center. A root that is not a RelativeLayout
      // fails with ClassCastException rather than with the missing-view exception.
      RelativeLayout containerCurrent = (RelativeLayout) rootView;

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.thumbnail_view;
      ImageView thumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new LayoutBelsarioMiniControllerBinding((RelativeLayout) rootView, button, center,
          containerCurrent, progressBar, subtitleView, thumbnailView, titleView);
    }
    // Resolves the failing numeric ID to its name, for example a message ending in id/title_view
    // when the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
