/*
 * Binds the episode_constrained_width_item layout to typed fields: a card with image, progress
 * bar, duration text and bookmark toggle, plus a heading, subtext and a menu button. inflate
 * creates the view tree and passes its root to bind, which looks up eleven children by ID in a
 * fixed order and stops with an exception at the first one absent. Two of those children are
 * include roots wrapped in their own bindings, whose bind calls check their inner views too.
 * Unlike the rounded card, the card here is a child found by ID, while the root is a
 * ConstraintLayout exposed both by getRoot and as episodeConstrainedWidthItem.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvotra.mtodplay.R;
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedTextView;

/** View binding for the episode_constrained_width_item layout. */
public final class EpisodeConstrainedWidthItemBinding implements ViewBinding {
  /**
   * Same object as episodeConstrainedWidthItem; both come from casting the root passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatToggleButton bookmark;

  @NonNull
  public final FrameLayout bookmarkBtnWrapper;

  @NonNull
  public final CardView card;

  /**
   * Binding over the included card_tag_overlay view, built by that layout's own bind.
   */
  @NonNull
  public final CardTagOverlayBinding cardTagOverlay;

  /**
   * Uses ContentLockedBinding, not the small variant that EpisodeCardRoundedBinding uses.
   */
  @NonNull
  public final ContentLockedBinding contentLocked;

  @NonNull
  public final ConstraintLayout episodeConstrainedWidthItem;

  /**
   * Typed as the app's CaseAdjustedTextView, so the layout must declare that class under heading
   * or bind fails with ClassCastException.
   */
  @NonNull
  public final CaseAdjustedTextView heading;

  @NonNull
  public final AppCompatImageView mainImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView subtext;

  @NonNull
  public final AppCompatTextView videoDurationTv;

  @NonNull
  public final AppCompatImageButton videoMenuButton;

  private EpisodeConstrainedWidthItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatToggleButton bookmark, @NonNull FrameLayout bookmarkBtnWrapper,
      @NonNull CardView card, @NonNull CardTagOverlayBinding cardTagOverlay,
      @NonNull ContentLockedBinding contentLocked,
      @NonNull ConstraintLayout episodeConstrainedWidthItem, @NonNull CaseAdjustedTextView heading,
      @NonNull AppCompatImageView mainImage, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView subtext, @NonNull AppCompatTextView videoDurationTv,
      @NonNull AppCompatImageButton videoMenuButton) {
    this.rootView = rootView;
    this.bookmark = bookmark;
    this.bookmarkBtnWrapper = bookmarkBtnWrapper;
    this.card = card;
    this.cardTagOverlay = cardTagOverlay;
    this.contentLocked = contentLocked;
    this.episodeConstrainedWidthItem = episodeConstrainedWidthItem;
    this.heading = heading;
    this.mainImage = mainImage;
    this.progressBar = progressBar;
    this.subtext = subtext;
    this.videoDurationTv = videoDurationTv;
    this.videoMenuButton = videoMenuButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpisodeConstrainedWidthItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes yield no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpisodeConstrainedWidthItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root and a non-null parent still
    // gives layout params; attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.episode_constrained_width_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpisodeConstrainedWidthItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // On a failed lookup the break skips the constructor with id still set to that lookup's ID, so
    // later views are never checked.
    missingId: {
      id = R.id.bookmark;
      AppCompatToggleButton bookmark = ViewBindings.findChildViewById(rootView, id);
      if (bookmark == null) {
        break missingId;
      }

      id = R.id.bookmark_btn_wrapper;
      FrameLayout bookmarkBtnWrapper = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkBtnWrapper == null) {
        break missingId;
      }

      // Here the card is a child found by ID, not the root as in EpisodeCardRoundedBinding.
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.card_tag_overlay;
      View cardTagOverlay = ViewBindings.findChildViewById(rootView, id);
      if (cardTagOverlay == null) {
        break missingId;
      }
      // The nested bind checks the overlay's own required views and may throw its own missing-view
      // error before this method goes on.
      CardTagOverlayBinding binding_cardTagOverlay = CardTagOverlayBinding.bind(cardTagOverlay);

      id = R.id.content_locked;
      View contentLocked = ViewBindings.findChildViewById(rootView, id);
      if (contentLocked == null) {
        break missingId;
      }
      ContentLockedBinding binding_contentLocked = ContentLockedBinding.bind(contentLocked);

      // The root is cast rather than searched for; a root that is not a ConstraintLayout throws
      // ClassCastException.
      ConstraintLayout episodeConstrainedWidthItem = (ConstraintLayout) rootView;

      id = R.id.heading;
      CaseAdjustedTextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.mainImage;
      AppCompatImageView mainImage = ViewBindings.findChildViewById(rootView, id);
      if (mainImage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.subtext;
      AppCompatTextView subtext = ViewBindings.findChildViewById(rootView, id);
      if (subtext == null) {
        break missingId;
      }

      id = R.id.video_duration_tv;
      AppCompatTextView videoDurationTv = ViewBindings.findChildViewById(rootView, id);
      if (videoDurationTv == null) {
        break missingId;
      }

      id = R.id.video_menu_button;
      AppCompatImageButton videoMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (videoMenuButton == null) {
        break missingId;
      }

      return new EpisodeConstrainedWidthItemBinding((ConstraintLayout) rootView, bookmark,
          bookmarkBtnWrapper, card, binding_cardTagOverlay, binding_contentLocked,
          episodeConstrainedWidthItem, heading, mainImage, progressBar, subtext, videoDurationTv,
          videoMenuButton);
    }
    // For example, if every view through subtext is found but video_duration_tv is absent, the
    // message names video_duration_tv and video_menu_button is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
