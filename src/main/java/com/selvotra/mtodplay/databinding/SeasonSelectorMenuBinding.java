/*
 * Binds the season_selector_menu layout: a ConstraintLayout root holding a guideline, a handle
 * image and a RecyclerView. inflate creates the view tree and passes it to bind, which looks up
 * each child by id in turn and fails on the first one that is absent. The resulting holder exposes
 * these views as final fields for as long as that view tree is in use.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvotra.mtodplay.R;

public final class SeasonSelectorMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guide;

  @NonNull
  public final AppCompatImageView handle;

  /**
   * Refers to the same view as rootView, because bind assigns it by casting the root rather than
   * by a lookup.
   */
  @NonNull
  public final ConstraintLayout seasonSelectorMenu;

  @NonNull
  public final RecyclerView showSeasonsRv;

  private SeasonSelectorMenuBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guide,
      @NonNull AppCompatImageView handle, @NonNull ConstraintLayout seasonSelectorMenu,
      @NonNull RecyclerView showSeasonsRv) {
    this.rootView = rootView;
    this.guide = guide;
    this.handle = handle;
    this.seasonSelectorMenu = seasonSelectorMenu;
    this.showSeasonsRv = showSeasonsRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeasonSelectorMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeasonSelectorMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added to parent only when attachToParent is true, so
    // parent can still supply layout parameters; a true flag with a null parent throws on addView.
    View root = inflater.inflate(R.layout.season_selector_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeasonSelectorMenuBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id into id before searching, so a break leaves the id of the first
    // missing view for the error below, and no later view is searched.
    missingId: {
      id = R.id.guide;
      Guideline guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.handle;
      AppCompatImageView handle = ViewBindings.findChildViewById(rootView, id);
      if (handle == null) {
        break missingId;
      }

      // The root is used directly rather than looked up, since findChildViewById searches only
      // below the root. A root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout seasonSelectorMenu = (ConstraintLayout) rootView;

      id = R.id.show_seasons_rv;
      RecyclerView showSeasonsRv = ViewBindings.findChildViewById(rootView, id);
      if (showSeasonsRv == null) {
        break missingId;
      }

      return new SeasonSelectorMenuBinding((ConstraintLayout) rootView, guide, handle,
          seasonSelectorMenu, showSeasonsRv);
    }
    // Reached only after a failed lookup; for example, a missing handle leaves id equal to
    // R.id.handle, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
