/*
 * Binds a small layout whose FrameLayout root holds a MediaRouteButton and a RemoteButton. inflate
 * loads the layout and passes its root to bind. bind reuses the root as the container field, looks
 * up the two buttons by id, and throws with the resource name of the first one missing. Only when
 * both are found does it build the binding, so no field is null.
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
 * The root FrameLayout is also exposed as castButtonContainerContrasting. It holds a
 * MediaRouteButton and a tv.belsario RemoteButton as children.
 */
public final class MediaRouteButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout castButtonContainerContrasting;

  @NonNull
  public final MediaRouteButton mediaRouteButton;

  @NonNull
  public final RemoteButton belsarioRemoteButton;

  private MediaRouteButtonBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout castButtonContainerContrasting,
      @NonNull MediaRouteButton mediaRouteButton, @NonNull RemoteButton belsarioRemoteButton) {
    this.rootView = rootView;
    this.castButtonContainerContrasting = castButtonContainerContrasting;
    this.mediaRouteButton = mediaRouteButton;
    this.belsarioRemoteButton = belsarioRemoteButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaRouteButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaRouteButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params; passing false keeps the returned view the
    // new FrameLayout, and attaching is left to addView.
    View root = inflater.inflate(R.layout.media_route_button, parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaRouteButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The root is cast without a lookup, so this step sets no id; a root of another type throws
      // ClassCastException here.
      FrameLayout castButtonContainerContrasting = (FrameLayout) rootView;

      // Set before the lookup so the failure path can report this id if the button is absent.
      id = R.id.media_route_button;
      MediaRouteButton mediaRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteButton == null) {
        break missingId;
      }

      id = R.id.belsario_remote_button;
      RemoteButton belsarioRemoteButton = ViewBindings.findChildViewById(rootView, id);
      if (belsarioRemoteButton == null) {
        break missingId;
      }

      // Reached only when both buttons were found; rootView and castButtonContainerContrasting are
      // the same object.
      return new MediaRouteButtonBinding((FrameLayout) rootView, castButtonContainerContrasting,
          mediaRouteButton, belsarioRemoteButton);
    }
    // Example: if the media route button is found but the RemoteButton is not, id holds the second
    // button's id when the block is left, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
