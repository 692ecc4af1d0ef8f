/*
 * Binds the main fragment layout, rooted in a ConstraintLayout, to typed view fields. inflate
 * loads the layout and passes the root to bind, which looks up five children by id. bind stops at
 * the first missing child and throws with that id's resource name; only when all five are found
 * does it build the binding. The container field is the root itself, so container and getRoot
 * return the same object.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.selvotra.mtodplay.R;

public final class MainFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationAlerts;

  @NonNull
  public final BottomNavigationView bottomNavigationPhotos;

  @NonNull
  public final FrameLayout castMiniControllerContainer;

  @NonNull
  public final View castMiniControllerGuideline;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout fragmentContainer;

  private MainFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavigationAlerts,
      @NonNull BottomNavigationView bottomNavigationPhotos,
      @NonNull FrameLayout castMiniControllerContainer,
      @NonNull View castMiniControllerGuideline, @NonNull ConstraintLayout container,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.bottomNavigationAlerts = bottomNavigationAlerts;
    this.bottomNavigationPhotos = bottomNavigationPhotos;
    this.castMiniControllerContainer = castMiniControllerContainer;
    this.castMiniControllerGuideline = castMiniControllerGuideline;
    this.container = container;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root; a parent, when given, only
    // lends layout params.
    View root = inflater.inflate(R.layout.main_fragment, parent, false);
    // When true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is set before each lookup so the failure path below can name the view that was missing.
    missingId: {
      id = R.id.bottomNavigationAlerts;
      BottomNavigationView bottomNavigationAlerts = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationAlerts == null) {
        break missingId;
      }

      id = R.id.bottomNavigationPhotos;
      BottomNavigationView bottomNavigationPhotos = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationPhotos == null) {
        break missingId;
      }

      id = R.id.castMiniControllerContainer;
      FrameLayout castMiniControllerContainer = ViewBindings.findChildViewById(rootView, id);
      if (castMiniControllerContainer == null) {
        break missingId;
      }

      id = R.id.castMiniControllerGuideline;
      View castMiniControllerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (castMiniControllerGuideline == null) {
        break missingId;
      }

      // The root is reused without a lookup, so id is not changed and this step has no
      // missing-view case; a root of another type throws ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Reached only when all five lookups found their views.
      return new MainFragmentBinding((ConstraintLayout) rootView, bottomNavigationAlerts,
          bottomNavigationPhotos, castMiniControllerContainer, castMiniControllerGuideline,
          container, fragmentContainer);
    }
    // Example: with fragment_container missing, id still holds R.id.fragment_container, and the
    // exception message ends with its resource name, of the form package:id/fragment_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
