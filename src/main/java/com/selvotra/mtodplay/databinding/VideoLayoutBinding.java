/*
 * Turns the video_layout resource into a single object holding typed references to its views and
 * to the bindings of its four included sub-layouts. The inflate overloads inflate the layout and
 * hand its root to bind. bind looks up every required child by ID in a fixed order, wraps each
 * included sub-layout in its own binding, and then calls the private constructor. If any lookup
 * fails, no binding is built: bind throws a NullPointerException that names the first missing ID.
 * The root view must be a ConstraintLayout, because bind casts it to one.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.selvotra.mtodplay.R;
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedTextView;

/**
 * Every field is final and set once by the constructor, so a binding always points at the one view
 * tree it was built from. Inflating again gives a new binding and does not update this one.
 */
public final class VideoLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatToggleButton bookmarkContrasting;

  @NonNull
  public final FrameLayout bookmarkLayout;

  @NonNull
  public final ConstraintLayout bookmarkParent;

  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * This is a nested binding, not a view. bind makes it by passing the included layout's root to
   * CountdownTimerLayoutBinding.bind, so its own fields are reached through it.
   */
  @NonNull
  public final CountdownTimerLayoutBinding countdownTimerLayout;

  @NonNull
  public final AppCompatImageView episodeImageView;

  @NonNull
  public final EpisodeMetadataBinding episodeMetadataLayout;

  @NonNull
  public final RecyclerView episodeRecyclerView;

  /**
   * bind needs both this and the portrait recycler view to be present in the same inflated tree. A
   * layout variant that leaves out either one makes bind throw.
   */
  @NonNull
  public final RecyclerView episodeRecyclerViewLandscape;

  @NonNull
  public final CaseAdjustedTextView landscapeSubheading;

  @NonNull
  public final LinearLayout metadata;

  @NonNull
  public final AppCompatImageButton miniPlayerClose;

  /**
   * Declared as plain View, so only View methods such as visibility and click listeners can be
   * used without a cast.
   */
  @NonNull
  public final View miniPlayerControlUnderlay;

  @NonNull
  public final ImageView miniPlayerCover;

  @NonNull
  public final AppCompatImageButton miniPlayerExpand;

  @NonNull
  public final AppCompatImageButton miniPlayerPause;

  @NonNull
  public final AppCompatImageButton miniPlayerPlay;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatImageButton shareButton;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  @NonNull
  public final UpNextHeadingBinding upNextHeadingLayout;

  @NonNull
  public final View verticalDivider;

  @NonNull
  public final FrameLayout videoContentLocked;

  @NonNull
  public final VideoDebugLayoutBinding videoDebugLayout;

  @NonNull
  public final View videoUnderlay;

  /**
   * Only bind calls this constructor, and it is the only place that checks for nulls. The
   * constructor just stores each reference.
   */
  private VideoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatToggleButton bookmarkContrasting, @NonNull FrameLayout bookmarkLayout,
      @NonNull ConstraintLayout bookmarkParent, @NonNull CoordinatorLayout coordinator,
      @NonNull CountdownTimerLayoutBinding countdownTimerLayout,
      @NonNull AppCompatImageView episodeImageView,
      @NonNull EpisodeMetadataBinding episodeMetadataLayout,
      @NonNull RecyclerView episodeRecyclerView,
      @NonNull RecyclerView episodeRecyclerViewLandscape,
      @NonNull CaseAdjustedTextView landscapeSubheading, @NonNull LinearLayout metadata,
      @NonNull AppCompatImageButton miniPlayerClose, @NonNull View miniPlayerControlUnderlay,
      @NonNull ImageView miniPlayerCover, @NonNull AppCompatImageButton miniPlayerExpand,
      @NonNull AppCompatImageButton miniPlayerPause, @NonNull AppCompatImageButton miniPlayerPlay,
      @NonNull PlayerView playerView, @NonNull ProgressBar progressBar,
      @NonNull AppCompatImageButton shareButton, @NonNull Toolbar toolBar,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull AppCompatTextView toolbarTitle,
      @NonNull UpNextHeadingBinding upNextHeadingLayout, @NonNull View verticalDivider,
      @NonNull FrameLayout videoContentLocked, @NonNull VideoDebugLayoutBinding videoDebugLayout,
      @NonNull View videoUnderlay) {
    this.rootView = rootView;
    this.bookmarkContrasting = bookmarkContrasting;
    this.bookmarkLayout = bookmarkLayout;
    this.bookmarkParent = bookmarkParent;
    this.coordinator = coordinator;
    this.countdownTimerLayout = countdownTimerLayout;
    this.episodeImageView = episodeImageView;
    this.episodeMetadataLayout = episodeMetadataLayout;
    this.episodeRecyclerView = episodeRecyclerView;
    this.episodeRecyclerViewLandscape = episodeRecyclerViewLandscape;
    this.landscapeSubheading = landscapeSubheading;
    this.metadata = metadata;
    this.miniPlayerClose = miniPlayerClose;
    this.miniPlayerControlUnderlay = miniPlayerControlUnderlay;
    this.miniPlayerCover = miniPlayerCover;
    this.miniPlayerExpand = miniPlayerExpand;
    this.miniPlayerPause = miniPlayerPause;
    this.miniPlayerPlay = miniPlayerPlay;
    this.playerView = playerView;
    this.progressBar = progressBar;
    this.shareButton = shareButton;
    this.toolBar = toolBar;
    this.toolbarLayout = toolbarLayout;
    this.toolbarTitle = toolbarTitle;
    this.upNextHeadingLayout = upNextHeadingLayout;
    this.verticalDivider = verticalDivider;
    this.videoContentLocked = videoContentLocked;
    this.videoDebugLayout = videoDebugLayout;
    this.videoUnderlay = videoUnderlay;
  }

  /**
   * Gives the host the top view of the bound layout, typed as ConstraintLayout rather than View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout_* attributes are not resolved against a container and
   * the returned tree is not attached anywhere.
   */
  @NonNull
  public static VideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, LayoutInflater.inflate returns the parent
    // instead of the inflated root, and bind would then search from the wrong view. The parent is
    // still passed so the root gets layout params of the parent's type.
    View root = inflater.inflate(R.layout.video_layout, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly. The root is attached before binding, so bind sees the same tree either way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a view tree that has already been inflated, for example a fragment's view. It does not
   * inflate anything, so rootView must come from video_layout or a layout with the same IDs and
   * view types.
   */
  @NonNull
  public static VideoLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. After a break it still holds the ID that failed, and
    // the error message below uses it.
    int id;
    // The only normal way out of this block is the return at its end. Every null lookup breaks to
    // the error path, so the constructor never gets a partly filled set of views.
    missingId: {
      id = R.id.bookmark_contrasting;
      // findChildViewById searches the descendants of rootView and returns null when nothing has
      // the ID. The result type comes from the variable, so a view with a matching ID but an
      // unrelated class fails with a ClassCastException at this assignment.
      AppCompatToggleButton bookmarkContrasting = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkContrasting == null) {
        break missingId;
      }

      id = R.id.bookmark_layout;
      FrameLayout bookmarkLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkLayout == null) {
        break missingId;
      }

      id = R.id.bookmark_parent;
      ConstraintLayout bookmarkParent = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkParent == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.countdown_timer_layout;
      // An included layout is found by the ID on its include tag. Its root comes back as a plain
      // View, which is then handed to that layout's own binding.
      View countdownTimerLayout = ViewBindings.findChildViewById(rootView, id);
      if (countdownTimerLayout == null) {
        break missingId;
      }
      // The nested bind runs its own lookups and may throw for a child missing inside the
      // countdown layout. The error then names that inner ID, not one from this layout.
      CountdownTimerLayoutBinding binding_countdownTimerLayout = CountdownTimerLayoutBinding.bind(countdownTimerLayout);

      id = R.id.episode_image_view;
      AppCompatImageView episodeImageView = ViewBindings.findChildViewById(rootView, id);
      if (episodeImageView == null) {
        break missingId;
      }

      id = R.id.episode_metadata_layout;
      View episodeMetadataLayout = ViewBindings.findChildViewById(rootView, id);
      if (episodeMetadataLayout == null) {
        break missingId;
      }
      // Same pattern as the countdown layout. A failure inside the episode metadata layout comes
      // from EpisodeMetadataBinding.bind, and the lookups that come after it here never run.
      EpisodeMetadataBinding binding_episodeMetadataLayout = EpisodeMetadataBinding.bind(episodeMetadataLayout);

      // The IDs mix snake_case and camelCase, and each must match the resource exactly. The
      // lookups run in field order, so the first missing one is the one reported. For example, if
      // mini_player_close and toolBar are both missing, only mini_player_close is named.
      id = R.id.episodeRecyclerView;
      RecyclerView episodeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (episodeRecyclerView == null) {
        break missingId;
      }

      id = R.id.episodeRecyclerViewLandscape;
      RecyclerView episodeRecyclerViewLandscape = ViewBindings.findChildViewById(rootView, id);
      if (episodeRecyclerViewLandscape == null) {
        break missingId;
      }

      id = R.id.landscapeSubheading;
      CaseAdjustedTextView landscapeSubheading = ViewBindings.findChildViewById(rootView, id);
      if (landscapeSubheading == null) {
        break missingId;
      }

      id = R.id.metadata;
      LinearLayout metadata = ViewBindings.findChildViewById(rootView, id);
      if (metadata == null) {
        break missingId;
      }

      id = R.id.mini_player_close;
      AppCompatImageButton miniPlayerClose = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayerClose == null) {
        break missingId;
      }

      id = R.id.mini_player_control_underlay;
      View miniPlayerControlUnderlay = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayerControlUnderlay == null) {
        break missingId;
      }

      id = R.id.mini_player_cover;
      ImageView miniPlayerCover = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayerCover == null) {
        break missingId;
      }

      id = R.id.mini_player_expand;
      AppCompatImageButton miniPlayerExpand = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayerExpand == null) {
        break missingId;
      }

      id = R.id.mini_player_pause;
      AppCompatImageButton miniPlayerPause = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayerPause == null) {
        break missingId;
      }

      id = R.id.mini_player_play;
      AppCompatImageButton miniPlayerPlay = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayerPlay == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.share_button;
      AppCompatImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.up_next_heading_layout;
      View upNextHeadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (upNextHeadingLayout == null) {
        break missingId;
      }
      // The up next heading layout is checked in the same way. UpNextHeadingBinding.bind either
      // returns a complete binding or throws before any later ID here is looked up.
      UpNextHeadingBinding binding_upNextHeadingLayout = UpNextHeadingBinding.bind(upNextHeadingLayout);

      id = R.id.verticalDivider;
      View verticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (verticalDivider == null) {
        break missingId;
      }

      id = R.id.video_content_locked;
      FrameLayout videoContentLocked = ViewBindings.findChildViewById(rootView, id);
      if (videoContentLocked == null) {
        break missingId;
      }

      id = R.id.video_debug_layout;
      View videoDebugLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoDebugLayout == null) {
        break missingId;
      }
      // This sub-layout is bound even though nothing here reads its views. The include must
      // therefore exist with all its required children, or binding the whole screen fails.
      VideoDebugLayoutBinding binding_videoDebugLayout = VideoDebugLayoutBinding.bind(videoDebugLayout);

      id = R.id.videoUnderlay;
      View videoUnderlay = ViewBindings.findChildViewById(rootView, id);
      if (videoUnderlay == null) {
        break missingId;
      }

      // Reached only after every lookup and nested bind has succeeded. If the root is not a
      // ConstraintLayout, this cast throws a ClassCastException even though all the children were
      // found.
      return new VideoLayoutBinding((ConstraintLayout) rootView, bookmarkContrasting, bookmarkLayout,
          bookmarkParent, coordinator, binding_countdownTimerLayout, episodeImageView,
          binding_episodeMetadataLayout, episodeRecyclerView, episodeRecyclerViewLandscape,
          landscapeSubheading, metadata, miniPlayerClose, miniPlayerControlUnderlay, miniPlayerCover,
          miniPlayerExpand, miniPlayerPause, miniPlayerPlay, playerView, progressBar, shareButton,
          toolBar, toolbarLayout, toolbarTitle, binding_upNextHeadingLayout, verticalDivider,
          videoContentLocked, binding_videoDebugLayout, videoUnderlay);
    }
    // getResourceName turns the numeric ID into the form package:type/entry, for example something
    // ending in id/share_button. This gives a message a reader can act on instead of a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The binding signals failure by throwing rather than returning null. A caller therefore never
    // has to null-check the result, and it never receives a partly built binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
