/*
 * Wraps the saved_fragment layout in an object holding typed references to its required children,
 * two of which are nested bindings for included layouts. Both inflate overloads inflate without
 * attaching and then call bind. bind resolves each id in a fixed order, descends into each
 * included layout through that layout's own bind, and either returns a holder rooted at a
 * ConstraintLayout or throws naming the first absent view.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvotra.mtodplay.R;
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedMaterialButton;

public final class SavedFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CaseAdjustedMaterialButton discoverButton;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatTextView instructionsText;

  /**
   * A binding for the included list layout rather than a view; its children are reached through
   * it.
   */
  @NonNull
  public final ListOfRvsBinding listOfRvsLayout;

  /**
   * A binding for the included media route button layout, reached the same way as listOfRvsLayout.
   */
  @NonNull
  public final MediaRouteButtonBinding mediaRouteButtonLayout;

  @NonNull
  public final LinearLayout noSavedItemsView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final CaseAdjustedMaterialButton unlockPremiumButton;

  private SavedFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CaseAdjustedMaterialButton discoverButton, @NonNull Guideline guideline,
      @NonNull AppCompatTextView instructionsText, @NonNull ListOfRvsBinding listOfRvsLayout,
      @NonNull MediaRouteButtonBinding mediaRouteButtonLayout,
      @NonNull LinearLayout noSavedItemsView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull Toolbar toolBar, @NonNull CaseAdjustedMaterialButton unlockPremiumButton) {
    this.rootView = rootView;
    this.discoverButton = discoverButton;
    this.guideline = guideline;
    this.instructionsText = instructionsText;
    this.listOfRvsLayout = listOfRvsLayout;
    this.mediaRouteButtonLayout = mediaRouteButtonLayout;
    this.noSavedItemsView = noSavedItemsView;
    this.swipeRefresh = swipeRefresh;
    this.toolBar = toolBar;
    this.unlockPremiumButton = unlockPremiumButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SavedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding afterwards keeps the returned root equal to the layout's own
    // root, which bind needs. A parent is still used for layout params. attachToParent true with a
    // null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.saved_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavedFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.discoverButton;
      // A view of another class under this id throws ClassCastException here, not the missing-view
      // exception.
      CaseAdjustedMaterialButton discoverButton = ViewBindings.findChildViewById(rootView, id);
      if (discoverButton == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.instructionsText;
      AppCompatTextView instructionsText = ViewBindings.findChildViewById(rootView, id);
      if (instructionsText == null) {
        break missingId;
      }

      id = R.id.list_of_rvs_layout;
      View listOfRvsLayout = ViewBindings.findChildViewById(rootView, id);
      if (listOfRvsLayout == null) {
        break missingId;
      }
      // ListOfRvsBinding.bind checks its own children, so a child missing inside that layout
      // throws from there, before media_route_button_layout and the later ids are examined.
      ListOfRvsBinding binding_listOfRvsLayout = ListOfRvsBinding.bind(listOfRvsLayout);

      id = R.id.media_route_button_layout;
      View mediaRouteButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteButtonLayout == null) {
        break missingId;
      }
      // This included layout is bound only after the list layout has fully passed its own checks.
      MediaRouteButtonBinding binding_mediaRouteButtonLayout = MediaRouteButtonBinding.bind(mediaRouteButtonLayout);

      id = R.id.noSavedItemsView;
      LinearLayout noSavedItemsView = ViewBindings.findChildViewById(rootView, id);
      if (noSavedItemsView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.unlock_premium_button;
      CaseAdjustedMaterialButton unlockPremiumButton = ViewBindings.findChildViewById(rootView, id);
      if (unlockPremiumButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException after
      // all lookups succeeded.
      return new SavedFragmentBinding((ConstraintLayout) rootView, discoverButton, guideline,
          instructionsText, binding_listOfRvsLayout, binding_mediaRouteButtonLayout,
          noSavedItemsView, swipeRefresh, toolBar, unlockPremiumButton);
    }
    // Lookup order decides which id is reported. With both discoverButton and toolBar missing,
    // only a name of the form package:id/discoverButton appears.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
