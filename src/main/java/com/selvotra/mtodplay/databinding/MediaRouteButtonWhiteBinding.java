/*
 * Binds a layout whose FrameLayout root holds white variants of a MediaRouteButton and a
 * RemoteButton. inflate loads the layout and hands the root to bind. bind keeps the root as
 * castButtonContainer, then looks up both buttons by id, stopping at the first missing one and
 * throwing with its resource name. The constructor runs only after both lookups succeed, so every
 * field is non-null.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvotra.mtodplay.R;

import tv.belsario.api.RemoteButton;

/**
 * The root FrameLayout is also exposed as castButtonContainer. It holds the white MediaRouteButton
 * and the white tv.belsario RemoteButton as children.
 */
public final class MediaRouteButtonWhiteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout castButtonContainer;

  @NonNull
  public final MediaRouteButton mediaRouteButtonWhite;

  @NonNull
  public final RemoteButton belsarioRemoteButtonWhite;

  private MediaRouteButtonWhiteBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout castButtonContainer,
      @NonNull MediaRouteButton mediaRouteButtonWhite,
      @NonNull RemoteButton belsarioRemoteButtonWhite) {
    this.rootView = rootView;
    this.castButtonContainer = castButtonContainer;
    this.mediaRouteButtonWhite = mediaRouteButtonWhite;
    this.belsarioRemoteButtonWhite = belsarioRemoteButtonWhite;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaRouteButtonWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaRouteButtonWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the new FrameLayout as the returned view; the parent, when given, only
    // lends layout params.
    View root = inflater.inflate(R.layout.media_route_button_white, parent, false);
    // When true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaRouteButtonWhiteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Cast instead of looked up, so id stays unset at this point; a root of another type throws
      // ClassCastException here.
      FrameLayout castButtonContainer = (FrameLayout) rootView;

      // Assigned before the lookup so that a null result leaves the block with this id in hand.
      id = R.id.media_route_button_white;
      MediaRouteButton mediaRouteButtonWhite = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteButtonWhite == null) {
        break missingId;
      }

      id = R.id.belsario_remote_button_white;
      RemoteButton belsarioRemoteButtonWhite = ViewBindings.findChildViewById(rootView, id);
      if (belsarioRemoteButtonWhite == null) {
        break missingId;
      }

      // castButtonContainer and rootView are the same object here.
      return new MediaRouteButtonWhiteBinding((FrameLayout) rootView, castButtonContainer,
          mediaRouteButtonWhite, belsarioRemoteButtonWhite);
    }
    // Example: a layout lacking media_route_button_white fails at the first lookup, so the
    // RemoteButton is never searched, and the message ends with that first id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
