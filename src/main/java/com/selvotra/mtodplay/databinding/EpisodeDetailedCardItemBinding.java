/*
 * Binds the episode_detailed_card_item layout, a ConstraintLayout row with an episode image
 * section and a show section, to typed fields. inflate builds the views and passes the root to
 * bind, which runs eighteen ID lookups in a fixed order and throws at the first child not found.
 * The card_tag_overlay and content_locked children are include roots, each wrapped by calling its
 * own binding's bind, which validates the inner views as well. The root is exposed twice, through
 * getRoot and as detailedEpisodeCard, and only a fully resolved set of views reaches the
 * constructor.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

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

/** View binding for the episode_detailed_card_item layout. */
public final class EpisodeDetailedCardItemBinding implements ViewBinding {
  /**
   * Same object as detailedEpisodeCard; both come from the root passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatToggleButton bookmark;

  @NonNull
  public final FrameLayout bookmarkBtnWrapper;

  @NonNull
  public final CardTagOverlayBinding cardTagOverlay;

  @NonNull
  public final ContentLockedBinding contentLocked;

  @NonNull
  public final ConstraintLayout detailedEpisodeCard;

  @NonNull
  public final TextView elapsedTimestampTv;

  @NonNull
  public final ConstraintLayout episodeDetailsContainer;

  /**
   * The CardView framing the episode image, found by ID; the root of this layout is a
   * ConstraintLayout, not this card.
   */
  @NonNull
  public final CardView episodeImageCard;

  /**
   * heading and seasonEpisodeTv both use the app's CaseAdjustedTextView type, so the layout must
   * declare that class for both IDs or bind fails with ClassCastException.
   */
  @NonNull
  public final CaseAdjustedTextView heading;

  @NonNull
  public final AppCompatImageView mainImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CaseAdjustedTextView seasonEpisodeTv;

  /**
   * showAvatarIv and showAvatarIvBorder are separate required views; dropping either from the
   * layout makes bind throw.
   */
  @NonNull
  public final AppCompatImageView showAvatarIv;

  @NonNull
  public final AppCompatImageView showAvatarIvBorder;

  @NonNull
  public final ConstraintLayout showDetailsContainer;

  /**
   * Typed only as TextView, like elapsedTimestampTv, so any TextView subclass in the layout
   * satisfies it.
   */
  @NonNull
  public final TextView showNameTv;

  @NonNull
  public final AppCompatTextView subtext;

  @NonNull
  public final AppCompatTextView videoDurationTv;

  @NonNull
  public final AppCompatImageButton videoMenuButton;

  private EpisodeDetailedCardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatToggleButton bookmark, @NonNull FrameLayout bookmarkBtnWrapper,
      @NonNull CardTagOverlayBinding cardTagOverlay, @NonNull ContentLockedBinding contentLocked,
      @NonNull ConstraintLayout detailedEpisodeCard, @NonNull TextView elapsedTimestampTv,
      @NonNull ConstraintLayout episodeDetailsContainer, @NonNull CardView episodeImageCard,
      @NonNull CaseAdjustedTextView heading, @NonNull AppCompatImageView mainImage,
      @NonNull ProgressBar progressBar, @NonNull CaseAdjustedTextView seasonEpisodeTv,
      @NonNull AppCompatImageView showAvatarIv, @NonNull AppCompatImageView showAvatarIvBorder,
      @NonNull ConstraintLayout showDetailsContainer, @NonNull TextView showNameTv,
      @NonNull AppCompatTextView subtext, @NonNull AppCompatTextView videoDurationTv,
      @NonNull AppCompatImageButton videoMenuButton) {
    this.rootView = rootView;
    this.bookmark = bookmark;
    this.bookmarkBtnWrapper = bookmarkBtnWrapper;
    this.cardTagOverlay = cardTagOverlay;
    this.contentLocked = contentLocked;
    this.detailedEpisodeCard = detailedEpisodeCard;
    this.elapsedTimestampTv = elapsedTimestampTv;
    this.episodeDetailsContainer = episodeDetailsContainer;
    this.episodeImageCard = episodeImageCard;
    this.heading = heading;
    this.mainImage = mainImage;
    this.progressBar = progressBar;
    this.seasonEpisodeTv = seasonEpisodeTv;
    this.showAvatarIv = showAvatarIv;
    this.showAvatarIvBorder = showAvatarIvBorder;
    this.showDetailsContainer = showDetailsContainer;
    this.showNameTv = showNameTv;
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
  public static EpisodeDetailedCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpisodeDetailedCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root and a non-null parent still
    // supplies layout params; attachToParent needs a non-null parent or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.episode_detailed_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpisodeDetailedCardItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each lookup sets id first, so a break leaves id naming the view not found, and none of the
    // lookups after it run.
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

      id = R.id.card_tag_overlay;
      View cardTagOverlay = ViewBindings.findChildViewById(rootView, id);
      if (cardTagOverlay == null) {
        break missingId;
      }
      // May throw the overlay binding's own missing-view error, naming an ID inside the included
      // layout rather than one from this list.
      CardTagOverlayBinding binding_cardTagOverlay = CardTagOverlayBinding.bind(cardTagOverlay);

      id = R.id.content_locked;
      View contentLocked = ViewBindings.findChildViewById(rootView, id);
      if (contentLocked == null) {
        break missingId;
      }
      // Same as the overlay: an incomplete content_locked include fails inside
      // ContentLockedBinding.bind.
      ContentLockedBinding binding_contentLocked = ContentLockedBinding.bind(contentLocked);

      // The root is cast rather than looked up by ID; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout detailedEpisodeCard = (ConstraintLayout) rootView;

      id = R.id.elapsed_timestamp_tv;
      TextView elapsedTimestampTv = ViewBindings.findChildViewById(rootView, id);
      if (elapsedTimestampTv == null) {
        break missingId;
      }

      id = R.id.episode_details_container;
      // The two containers are found as ConstraintLayout, so changing either container's class in
      // the layout breaks this assignment with ClassCastException.
      ConstraintLayout episodeDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (episodeDetailsContainer == null) {
        break missingId;
      }

      id = R.id.episode_image_card;
      CardView episodeImageCard = ViewBindings.findChildViewById(rootView, id);
      if (episodeImageCard == null) {
        break missingId;
      }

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

      id = R.id.season_episode_tv;
      CaseAdjustedTextView seasonEpisodeTv = ViewBindings.findChildViewById(rootView, id);
      if (seasonEpisodeTv == null) {
        break missingId;
      }

      id = R.id.show_avatar_iv;
      AppCompatImageView showAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (showAvatarIv == null) {
        break missingId;
      }

      id = R.id.show_avatar_iv_border;
      AppCompatImageView showAvatarIvBorder = ViewBindings.findChildViewById(rootView, id);
      if (showAvatarIvBorder == null) {
        break missingId;
      }

      id = R.id.show_details_container;
      ConstraintLayout showDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (showDetailsContainer == null) {
        break missingId;
      }

      id = R.id.show_name_tv;
      TextView showNameTv = ViewBindings.findChildViewById(rootView, id);
      if (showNameTv == null) {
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

      return new EpisodeDetailedCardItemBinding((ConstraintLayout) rootView, bookmark,
          bookmarkBtnWrapper, binding_cardTagOverlay, binding_contentLocked, detailedEpisodeCard,
          elapsedTimestampTv, episodeDetailsContainer, episodeImageCard, heading, mainImage,
          progressBar, seasonEpisodeTv, showAvatarIv, showAvatarIvBorder, showDetailsContainer,
          showNameTv, subtext, videoDurationTv, videoMenuButton);
    }
    // For example, if every view through show_avatar_iv is found but show_avatar_iv_border is
    // absent, id is R.id.show_avatar_iv_border and the message ends in its package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
