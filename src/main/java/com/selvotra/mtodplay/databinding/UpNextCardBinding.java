/*
 * Gives typed access to the up_next_card layout, a ConstraintLayout root holding two included
 * layouts, each exposed as its own nested binding. bind finds each include's view under the root,
 * binds it with that include's binding class, and then builds this object. A missing include stops
 * bind with a NullPointerException that names its id.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvotra.mtodplay.R;

public final class UpNextCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EpisodeCardRoundedBinding episodeCardRoundedLayout;

  @NonNull
  public final EpisodeTextUpNextBinding episodeTextUpNextLayout;

  /**
   * Same object as rootView. bind fills it by casting the root.
   */
  @NonNull
  public final ConstraintLayout upNextCard;

  private UpNextCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull EpisodeCardRoundedBinding episodeCardRoundedLayout,
      @NonNull EpisodeTextUpNextBinding episodeTextUpNextLayout,
      @NonNull ConstraintLayout upNextCard) {
    this.rootView = rootView;
    this.episodeCardRoundedLayout = episodeCardRoundedLayout;
    this.episodeTextUpNextLayout = episodeTextUpNextLayout;
    this.upNextCard = upNextCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpNextCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpNextCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the new card root. When attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.up_next_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpNextCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.episode_card_rounded_layout;
      // Found as a plain View. Only the nested binding's bind gives it a type.
      View episodeCardRoundedLayout = ViewBindings.findChildViewById(rootView, id);
      if (episodeCardRoundedLayout == null) {
        break missingId;
      }
      // Called only once the view is known to be non-null.
      EpisodeCardRoundedBinding binding_episodeCardRoundedLayout = EpisodeCardRoundedBinding.bind(episodeCardRoundedLayout);

      id = R.id.episode_text_up_next_layout;
      View episodeTextUpNextLayout = ViewBindings.findChildViewById(rootView, id);
      if (episodeTextUpNextLayout == null) {
        break missingId;
      }
      EpisodeTextUpNextBinding binding_episodeTextUpNextLayout = EpisodeTextUpNextBinding.bind(episodeTextUpNextLayout);

      // Throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout upNextCard = (ConstraintLayout) rootView;

      return new UpNextCardBinding((ConstraintLayout) rootView, binding_episodeCardRoundedLayout,
          binding_episodeTextUpNextLayout, upNextCard);
    }
    // Example: if the rounded card include is present but episode_text_up_next_layout is not, id
    // holds R.id.episode_text_up_next_layout and the message names it. The first nested binding,
    // already built, is dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
