/*
 * Binds the views of the exo_player_control_view layout to typed final fields, so callers reach
 * each control without their own findViewById calls. Both inflate overloads inflate the layout and
 * then hand its root to bind, which is also the entry point for a view inflated elsewhere. bind
 * looks up twenty-eight child ids in a fixed order, casts each one to its declared type and uses
 * the root itself for one more field. It builds a binding only when every lookup succeeds, and
 * otherwise throws with the name of the first missing id. The resulting object only holds these
 * references and never reassigns them.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.selvotra.mtodplay.R;
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedTextView;

import tv.belsario.api.RemoteButton;

public final class ExoPlayerControlViewBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot; it is the same
   * ConstraintLayout that exoPlayerControlParent holds.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CaseAdjustedTextView cancel;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final ImageButton exoFfwd;

  @NonNull
  public final ImageButton exoPause;

  @NonNull
  public final ImageButton exoPlay;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is the object getRoot
   * returns and not one of its children.
   */
  @NonNull
  public final ConstraintLayout exoPlayerControlParent;

  @NonNull
  public final TextView exoPosition;

  @NonNull
  public final DefaultTimeBar exoProgress;

  /**
   * Declared as a plain View because bind stores the lookup result without a cast, so a view of
   * any type under that id is accepted.
   */
  @NonNull
  public final View exoProgressBottomBuffer;

  @NonNull
  public final ImageButton exoRew;

  @NonNull
  public final AppCompatImageButton expand;

  @NonNull
  public final FrameLayout expandShrinkFrame;

  @NonNull
  public final AppCompatImageView hintTextWrapper;

  @NonNull
  public final CaseAdjustedTextView liveNow;

  @NonNull
  public final MediaRouteButton mediaRouteButton;

  @NonNull
  public final AppCompatTextView nextEpisodeName;

  @NonNull
  public final CaseAdjustedTextView nowPlayingTextView;

  @NonNull
  public final AppCompatImageButton overflowButton;

  @NonNull
  public final ProgressBar playCountdown;

  @NonNull
  public final FrameLayout playPauseFrame;

  @NonNull
  public final ImageButton replay;

  @NonNull
  public final AppCompatImageButton shrink;

  @NonNull
  public final CaseAdjustedTextView upNext;

  @NonNull
  public final RemoteButton belsarioRemoteButtonPlayer;

  @NonNull
  public final AppCompatImageButton watchMore;

  @NonNull
  public final Space watchMoreHintSpacer;

  @NonNull
  public final CaseAdjustedTextView watchMoreHintText;

  @NonNull
  public final AppCompatImageView watchMoreHintUpArrow;

  @NonNull
  public final AppCompatCheckBox zoom;

  /**
   * Private, so bind is the only way to build a binding; it receives only references that bind has
   * already checked for null, which is what makes the NonNull annotations on the fields hold.
   */
  private ExoPlayerControlViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CaseAdjustedTextView cancel, @NonNull TextView exoDuration,
      @NonNull ImageButton exoFfwd, @NonNull ImageButton exoPause, @NonNull ImageButton exoPlay,
      @NonNull ConstraintLayout exoPlayerControlParent, @NonNull TextView exoPosition,
      @NonNull DefaultTimeBar exoProgress, @NonNull View exoProgressBottomBuffer,
      @NonNull ImageButton exoRew, @NonNull AppCompatImageButton expand,
      @NonNull FrameLayout expandShrinkFrame, @NonNull AppCompatImageView hintTextWrapper,
      @NonNull CaseAdjustedTextView liveNow, @NonNull MediaRouteButton mediaRouteButton,
      @NonNull AppCompatTextView nextEpisodeName, @NonNull CaseAdjustedTextView nowPlayingTextView,
      @NonNull AppCompatImageButton overflowButton, @NonNull ProgressBar playCountdown,
      @NonNull FrameLayout playPauseFrame, @NonNull ImageButton replay,
      @NonNull AppCompatImageButton shrink, @NonNull CaseAdjustedTextView upNext,
      @NonNull RemoteButton belsarioRemoteButtonPlayer, @NonNull AppCompatImageButton watchMore,
      @NonNull Space watchMoreHintSpacer, @NonNull CaseAdjustedTextView watchMoreHintText,
      @NonNull AppCompatImageView watchMoreHintUpArrow, @NonNull AppCompatCheckBox zoom) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.exoDuration = exoDuration;
    this.exoFfwd = exoFfwd;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoPlayerControlParent = exoPlayerControlParent;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.exoProgressBottomBuffer = exoProgressBottomBuffer;
    this.exoRew = exoRew;
    this.expand = expand;
    this.expandShrinkFrame = expandShrinkFrame;
    this.hintTextWrapper = hintTextWrapper;
    this.liveNow = liveNow;
    this.mediaRouteButton = mediaRouteButton;
    this.nextEpisodeName = nextEpisodeName;
    this.nowPlayingTextView = nowPlayingTextView;
    this.overflowButton = overflowButton;
    this.playCountdown = playCountdown;
    this.playPauseFrame = playPauseFrame;
    this.replay = replay;
    this.shrink = shrink;
    this.upNext = upNext;
    this.belsarioRemoteButtonPlayer = belsarioRemoteButtonPlayer;
    this.watchMore = watchMore;
    this.watchMoreHintSpacer = watchMoreHintSpacer;
    this.watchMoreHintText = watchMoreHintText;
    this.watchMoreHintUpArrow = watchMoreHintUpArrow;
    this.zoom = zoom;
  }

  /**
   * Satisfies ViewBinding with the narrower ConstraintLayout type, so callers can use
   * layout-specific methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the inflater builds no layout params from a
   * container; the caller adds the root to a container later.
   */
  @NonNull
  public static ExoPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the
    // parent's type without attaching, and the returned view is the inflated root rather than
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.exo_player_control_view, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with a NullPointerException, so the
      // flag must only be set together with a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoPlayerControlViewBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; because it is assigned before each lookup, after a
    // break it still names the view that was not found.
    int id;
    // Labeled block used as an early exit: any failed lookup breaks out to the error path below,
    // and the return at its end is reached only when all lookups succeed.
    missingId: {
      id = R.id.cancel;
      // findChildViewById returns null when no view under rootView carries the id; if a view
      // exists but has another type, the cast throws ClassCastException instead.
      CaseAdjustedTextView cancel = (CaseAdjustedTextView) ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.exo_duration;
      TextView exoDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_ffwd;
      ImageButton exoFfwd = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (exoFfwd == null) {
        break missingId;
      }

      id = R.id.exo_pause;
      ImageButton exoPause = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (exoPause == null) {
        break missingId;
      }

      id = R.id.exo_play;
      ImageButton exoPlay = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (exoPlay == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root that is not a ConstraintLayout fails
      // here with ClassCastException before the remaining lookups run.
      ConstraintLayout exoPlayerControlParent = (ConstraintLayout) rootView;

      id = R.id.exo_position;
      TextView exoPosition = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      DefaultTimeBar exoProgress = (DefaultTimeBar) ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.exo_progress_bottom_buffer;
      // No cast is applied because the field type is View, so for this id only the view's presence
      // is checked.
      View exoProgressBottomBuffer = ViewBindings.findChildViewById(rootView, id);
      if (exoProgressBottomBuffer == null) {
        break missingId;
      }

      id = R.id.exo_rew;
      ImageButton exoRew = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (exoRew == null) {
        break missingId;
      }

      id = R.id.expand;
      AppCompatImageButton expand = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (expand == null) {
        break missingId;
      }

      id = R.id.expand_shrink_frame;
      FrameLayout expandShrinkFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (expandShrinkFrame == null) {
        break missingId;
      }

      id = R.id.hint_text_wrapper;
      AppCompatImageView hintTextWrapper = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (hintTextWrapper == null) {
        break missingId;
      }

      id = R.id.live_now;
      CaseAdjustedTextView liveNow = (CaseAdjustedTextView) ViewBindings.findChildViewById(rootView, id);
      if (liveNow == null) {
        break missingId;
      }

      id = R.id.media_route_button;
      MediaRouteButton mediaRouteButton = (MediaRouteButton) ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteButton == null) {
        break missingId;
      }

      id = R.id.next_episode_name;
      AppCompatTextView nextEpisodeName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (nextEpisodeName == null) {
        break missingId;
      }

      id = R.id.now_playing_text_view;
      CaseAdjustedTextView nowPlayingTextView = (CaseAdjustedTextView) ViewBindings.findChildViewById(rootView, id);
      if (nowPlayingTextView == null) {
        break missingId;
      }

      id = R.id.overflow_button;
      AppCompatImageButton overflowButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (overflowButton == null) {
        break missingId;
      }

      id = R.id.play_countdown;
      ProgressBar playCountdown = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (playCountdown == null) {
        break missingId;
      }

      id = R.id.play_pause_frame;
      FrameLayout playPauseFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (playPauseFrame == null) {
        break missingId;
      }

      id = R.id.replay;
      ImageButton replay = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (replay == null) {
        break missingId;
      }

      id = R.id.shrink;
      AppCompatImageButton shrink = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (shrink == null) {
        break missingId;
      }

      id = R.id.up_next;
      CaseAdjustedTextView upNext = (CaseAdjustedTextView) ViewBindings.findChildViewById(rootView, id);
      if (upNext == null) {
        break missingId;
      }

      id = R.id.belsario_remote_button_player;
      RemoteButton belsarioRemoteButtonPlayer = (RemoteButton) ViewBindings.findChildViewById(rootView, id);
      if (belsarioRemoteButtonPlayer == null) {
        break missingId;
      }

      id = R.id.watch_more;
      AppCompatImageButton watchMore = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (watchMore == null) {
        break missingId;
      }

      id = R.id.watch_more_hint_spacer;
      Space watchMoreHintSpacer = (Space) ViewBindings.findChildViewById(rootView, id);
      if (watchMoreHintSpacer == null) {
        break missingId;
      }

      id = R.id.watch_more_hint_text;
      CaseAdjustedTextView watchMoreHintText = (CaseAdjustedTextView) ViewBindings.findChildViewById(rootView, id);
      if (watchMoreHintText == null) {
        break missingId;
      }

      id = R.id.watch_more_hint_up_arrow;
      AppCompatImageView watchMoreHintUpArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (watchMoreHintUpArrow == null) {
        break missingId;
      }

      id = R.id.zoom;
      AppCompatCheckBox zoom = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (zoom == null) {
        break missingId;
      }

      // Reached only after all twenty-eight lookups returned non-null; the same rootView is cast
      // again for the private root field and passed next to exoPlayerControlParent, so both fields
      // hold one object.
      return new ExoPlayerControlViewBinding((ConstraintLayout) rootView, cancel, exoDuration,
          exoFfwd, exoPause, exoPlay, exoPlayerControlParent, exoPosition, exoProgress,
          exoProgressBottomBuffer, exoRew, expand, expandShrinkFrame, hintTextWrapper, liveNow,
          mediaRouteButton, nextEpisodeName, nowPlayingTextView, overflowButton, playCountdown,
          playPauseFrame, replay, shrink, upNext, belsarioRemoteButtonPlayer, watchMore, watchMoreHintSpacer,
          watchMoreHintText, watchMoreHintUpArrow, zoom);
    }
    // Turns the numeric id left in id into its package-qualified resource name for the message;
    // for example, if exo_play is absent, the lookups for cancel through exo_pause succeed, id is
    // left at R.id.exo_play, and the message ends with that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported, because the block stops at the first
    // null; later ids are never checked once one lookup fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
