/*
 * Binds the live screen layout. inflate builds R.layout.live_fragment, and bind collects a
 * no-results text view, the toolbar and two nested bindings around the ConstraintLayout root. The
 * list container is found by ID and passed to ListOfRvsNoNavigationBarBinding.bind. That method
 * casts the container to NestedScrollView and finds vertical_rv inside it, so a missing recycler
 * view shows up as the nested method's exception. The media route container goes the same way
 * through MediaRouteButtonBinding.bind.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvotra.mtodplay.R;

public final class LiveFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A sub-binding whose root is the view with ID list_of_rvs_no_navigation_bar_layout; its
   * verticalRv is reached through this field.
   */
  @NonNull
  public final ListOfRvsNoNavigationBarBinding listOfRvsNoNavigationBarLayout;

  @NonNull
  public final MediaRouteButtonBinding mediaRouteButtonLayout;

  @NonNull
  public final AppCompatTextView noResultsText;

  @NonNull
  public final Toolbar toolBar;

  private LiveFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListOfRvsNoNavigationBarBinding listOfRvsNoNavigationBarLayout,
      @NonNull MediaRouteButtonBinding mediaRouteButtonLayout,
      @NonNull AppCompatTextView noResultsText, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.listOfRvsNoNavigationBarLayout = listOfRvsNoNavigationBarLayout;
    this.mediaRouteButtonLayout = mediaRouteButtonLayout;
    this.noResultsText = noResultsText;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view as the ConstraintLayout root. attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.live_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first null, with id set to that view's ID. For example, an absent
    // no_results_text leaves id at R.id.no_results_text, and toolBar is then never checked.
    missingId: {
      id = R.id.list_of_rvs_no_navigation_bar_layout;
      View listOfRvsNoNavigationBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (listOfRvsNoNavigationBarLayout == null) {
        break missingId;
      }
      // If vertical_rv is absent inside the container, this call throws its own exception naming
      // vertical_rv. The message built below is not used in that case, and a container that is not
      // a NestedScrollView fails there with ClassCastException.
      ListOfRvsNoNavigationBarBinding binding_listOfRvsNoNavigationBarLayout = ListOfRvsNoNavigationBarBinding.bind(listOfRvsNoNavigationBarLayout);

      id = R.id.media_route_button_layout;
      View mediaRouteButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteButtonLayout == null) {
        break missingId;
      }
      MediaRouteButtonBinding binding_mediaRouteButtonLayout = MediaRouteButtonBinding.bind(mediaRouteButtonLayout);

      id = R.id.no_results_text;
      AppCompatTextView noResultsText = ViewBindings.findChildViewById(rootView, id);
      if (noResultsText == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded, so a root of the wrong type
      // is reported only once all child views have been found.
      return new LiveFragmentBinding((ConstraintLayout) rootView,
          binding_listOfRvsNoNavigationBarLayout, binding_mediaRouteButtonLayout, noResultsText,
          toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
