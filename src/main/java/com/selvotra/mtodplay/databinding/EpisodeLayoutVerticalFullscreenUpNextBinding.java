/*
 * Gives typed access to the views of the vertical full-screen up-next episode layout. Both inflate
 * methods load R.layout.episode_layout_vertical_fullscreen_up_next and pass the root to bind. bind
 * looks up each required child and wraps the episode card child in its own binding. It constructs
 * the instance only when every lookup succeeds, and otherwise throws naming the first missing id.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvotra.mtodplay.R;
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedTextView;

public final class EpisodeLayoutVerticalFullscreenUpNextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding made from the card child, so the card's inner views are reached through it
   * rather than through fields here.
   */
  @NonNull
  public final EpisodeCardRoundedBinding episodeCardRoundedLayout;

  /**
   * Not a child: bind assigns the root view itself to this field.
   */
  @NonNull
  public final ConstraintLayout fullScreenUpNextVideo;

  @NonNull
  public final CaseAdjustedTextView heading;

  @NonNull
  public final AppCompatTextView subtext;

  private EpisodeLayoutVerticalFullscreenUpNextBinding(@NonNull ConstraintLayout rootView,
      @NonNull EpisodeCardRoundedBinding episodeCardRoundedLayout,
      @NonNull ConstraintLayout fullScreenUpNextVideo, @NonNull CaseAdjustedTextView heading,
      @NonNull AppCompatTextView subtext) {
    this.rootView = rootView;
    this.episodeCardRoundedLayout = episodeCardRoundedLayout;
    this.fullScreenUpNextVideo = fullScreenUpNextVideo;
    this.heading = heading;
    this.subtext = subtext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpisodeLayoutVerticalFullscreenUpNextBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false, so the parent only supplies layout parameters. The view is then
   * added by hand when attachToParent is true, which needs a non-null parent or addView throws.
   */
  @NonNull
  public static EpisodeLayoutVerticalFullscreenUpNextBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.episode_layout_vertical_fullscreen_up_next, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpisodeLayoutVerticalFullscreenUpNextBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.episode_card_rounded_layout;
      View episodeCardRoundedLayout = ViewBindings.findChildViewById(rootView, id);
      if (episodeCardRoundedLayout == null) {
        break missingId;
      }
      // The card is bound before heading and subtext are checked, so any failure inside its bind
      // surfaces first.
      EpisodeCardRoundedBinding binding_episodeCardRoundedLayout = EpisodeCardRoundedBinding.bind(episodeCardRoundedLayout);

      // Taken from the root rather than searched for; a root that is not a ConstraintLayout throws
      // ClassCastException on this cast.
      ConstraintLayout fullScreenUpNextVideo = (ConstraintLayout) rootView;

      id = R.id.heading;
      CaseAdjustedTextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.subtext;
      AppCompatTextView subtext = ViewBindings.findChildViewById(rootView, id);
      if (subtext == null) {
        break missingId;
      }

      return new EpisodeLayoutVerticalFullscreenUpNextBinding((ConstraintLayout) rootView,
          binding_episodeCardRoundedLayout, fullScreenUpNextVideo, heading, subtext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
