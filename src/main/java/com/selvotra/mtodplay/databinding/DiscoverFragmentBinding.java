/*
 * Wraps the discover_fragment layout: a ConstraintLayout root holding a FrameLayout
 * childFragmentContainer, a search CardView, a KeyboardListenerSearchView with its container, and
 * a belsarioRemoteButton. inflate builds the tree and passes it to bind, which looks up the five
 * children in order. bind then either constructs the binding or throws naming the first missing
 * ID.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvotra.mtodplay.R;
import com.selvotra.mtodplay.ui.widgets.KeyboardListenerSearchView;

import tv.belsario.api.RemoteButton;

public final class DiscoverFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout childFragmentContainer;

  @NonNull
  public final CardView searchCard;

  @NonNull
  public final KeyboardListenerSearchView searchView;

  @NonNull
  public final ConstraintLayout searchViewContainer;

  /**
   * Its type comes from the imported RemoteButton class, and bind looks it up last.
   */
  @NonNull
  public final RemoteButton belsarioRemoteButton;

  /**
   * Private; bind calls it only after all five lookups returned non-null views.
   */
  private DiscoverFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout childFragmentContainer, @NonNull CardView searchCard,
      @NonNull KeyboardListenerSearchView searchView,
      @NonNull ConstraintLayout searchViewContainer, @NonNull RemoteButton belsarioRemoteButton) {
    this.rootView = rootView;
    this.childFragmentContainer = childFragmentContainer;
    this.searchCard = searchCard;
    this.searchView = searchView;
    this.searchViewContainer = searchViewContainer;
    this.belsarioRemoteButton = belsarioRemoteButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, while parent still shapes the layout params. The
    // addView call below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.discover_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverFragmentBinding bind(@NonNull View rootView) {
    // When a lookup fails, id still holds the ID of the missing view.
    int id;
    missingId: {
      id = R.id.child_fragment_container;
      // findChildViewById yields null when no descendant has the ID, which sends control past the
      // return to the error.
      FrameLayout childFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (childFragmentContainer == null) {
        break missingId;
      }

      id = R.id.search_card;
      CardView searchCard = ViewBindings.findChildViewById(rootView, id);
      if (searchCard == null) {
        break missingId;
      }

      id = R.id.search_view;
      // A view with this ID that is not a KeyboardListenerSearchView fails the inferred cast with
      // ClassCastException instead of the missing-view error.
      KeyboardListenerSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.search_view_container;
      ConstraintLayout searchViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchViewContainer == null) {
        break missingId;
      }

      id = R.id.belsario_remote_button;
      // Looked up last, so the error names belsario_remote_button only when the other four views
      // were found.
      RemoteButton belsarioRemoteButton = ViewBindings.findChildViewById(rootView, id);
      if (belsarioRemoteButton == null) {
        break missingId;
      }

      // Reached only once all five views were found. The root cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new DiscoverFragmentBinding((ConstraintLayout) rootView, childFragmentContainer,
          searchCard, searchView, searchViewContainer, belsarioRemoteButton);
    }
    // Example: "Missing required view with ID: com.selvotra.mtodplay:id/search_card".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
