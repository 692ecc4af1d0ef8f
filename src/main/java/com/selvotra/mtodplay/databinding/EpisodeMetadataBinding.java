/*
 * Binds the episode metadata layout, which covers the title and numbering text, the short and full
 * descriptions, and an about-show block. The inflate methods load R.layout.episode_metadata and
 * defer to bind. bind checks eleven child ids in a fixed order and builds the instance only after
 * all are found. The root itself fills episodeMetadataParent, so the layout must have a
 * ConstraintLayout at its top.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvotra.mtodplay.R;

public final class EpisodeMetadataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView aboutShowAvatar;

  @NonNull
  public final AppCompatImageView aboutShowAvatarBorder;

  @NonNull
  public final AppCompatTextView aboutShowTv;

  @NonNull
  public final AppCompatImageView aboutShowTvIcon;

  @NonNull
  public final ConstraintLayout aboutShowWrapper;

  @NonNull
  public final FrameLayout descriptionWrapper;

  @NonNull
  public final FrameLayout divider;

  @NonNull
  public final AppCompatTextView episodeDescription;

  @NonNull
  public final AppCompatTextView episodeDescriptionFull;

  /**
   * Holds the same object as rootView; bind does not look it up by id.
   */
  @NonNull
  public final ConstraintLayout episodeMetadataParent;

  @NonNull
  public final AppCompatTextView episodeTitle;

  @NonNull
  public final AppCompatTextView seasonAndEpisodeNumbers;

  /**
   * Private, so every instance comes from bind, which calls it only once all eleven lookups have
   * returned non-null views.
   */
  private EpisodeMetadataBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView aboutShowAvatar, @NonNull AppCompatImageView aboutShowAvatarBorder,
      @NonNull AppCompatTextView aboutShowTv, @NonNull AppCompatImageView aboutShowTvIcon,
      @NonNull ConstraintLayout aboutShowWrapper, @NonNull FrameLayout descriptionWrapper,
      @NonNull FrameLayout divider, @NonNull AppCompatTextView episodeDescription,
      @NonNull AppCompatTextView episodeDescriptionFull,
      @NonNull ConstraintLayout episodeMetadataParent, @NonNull AppCompatTextView episodeTitle,
      @NonNull AppCompatTextView seasonAndEpisodeNumbers) {
    this.rootView = rootView;
    this.aboutShowAvatar = aboutShowAvatar;
    this.aboutShowAvatarBorder = aboutShowAvatarBorder;
    this.aboutShowTv = aboutShowTv;
    this.aboutShowTvIcon = aboutShowTvIcon;
    this.aboutShowWrapper = aboutShowWrapper;
    this.descriptionWrapper = descriptionWrapper;
    this.divider = divider;
    this.episodeDescription = episodeDescription;
    this.episodeDescriptionFull = episodeDescriptionFull;
    this.episodeMetadataParent = episodeMetadataParent;
    this.episodeTitle = episodeTitle;
    this.seasonAndEpisodeNumbers = seasonAndEpisodeNumbers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no parent layout parameters and stays detached until
   * the caller adds it.
   */
  @NonNull
  public static EpisodeMetadataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpisodeMetadataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build layout parameters here. Attaching is done
    // separately below, so bind always receives the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.episode_metadata, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpisodeMetadataBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception.
    int id;
    // Checks run in the order written and stop at the first null. If both about_show_tv and
    // divider are absent, id is left at R.id.about_show_tv and divider is never searched.
    missingId: {
      id = R.id.about_show_avatar;
      // The view type is inferred from the assignment, so a child with this id but a different
      // class throws ClassCastException rather than returning null.
      AppCompatImageView aboutShowAvatar = ViewBindings.findChildViewById(rootView, id);
      if (aboutShowAvatar == null) {
        break missingId;
      }

      id = R.id.about_show_avatar_border;
      AppCompatImageView aboutShowAvatarBorder = ViewBindings.findChildViewById(rootView, id);
      if (aboutShowAvatarBorder == null) {
        break missingId;
      }

      id = R.id.about_show_tv;
      AppCompatTextView aboutShowTv = ViewBindings.findChildViewById(rootView, id);
      if (aboutShowTv == null) {
        break missingId;
      }

      id = R.id.about_show_tv_icon;
      AppCompatImageView aboutShowTvIcon = ViewBindings.findChildViewById(rootView, id);
      if (aboutShowTvIcon == null) {
        break missingId;
      }

      id = R.id.about_show_wrapper;
      ConstraintLayout aboutShowWrapper = ViewBindings.findChildViewById(rootView, id);
      if (aboutShowWrapper == null) {
        break missingId;
      }

      id = R.id.description_wrapper;
      FrameLayout descriptionWrapper = ViewBindings.findChildViewById(rootView, id);
      if (descriptionWrapper == null) {
        break missingId;
      }

      id = R.id.divider;
      FrameLayout divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.episode_description;
      AppCompatTextView episodeDescription = ViewBindings.findChildViewById(rootView, id);
      if (episodeDescription == null) {
        break missingId;
      }

      id = R.id.episode_description_full;
      AppCompatTextView episodeDescriptionFull = ViewBindings.findChildViewById(rootView, id);
      if (episodeDescriptionFull == null) {
        break missingId;
      }

      // The top-level view doubles as the parent container, so it is cast rather than found; a
      // root of another class fails with ClassCastException.
      ConstraintLayout episodeMetadataParent = (ConstraintLayout) rootView;

      id = R.id.episode_title;
      AppCompatTextView episodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (episodeTitle == null) {
        break missingId;
      }

      id = R.id.season_and_episode_numbers;
      AppCompatTextView seasonAndEpisodeNumbers = ViewBindings.findChildViewById(rootView, id);
      if (seasonAndEpisodeNumbers == null) {
        break missingId;
      }

      // rootView is passed twice, once as the binding's root and once through
      // episodeMetadataParent, and both refer to the same view.
      return new EpisodeMetadataBinding((ConstraintLayout) rootView, aboutShowAvatar,
          aboutShowAvatarBorder, aboutShowTv, aboutShowTvIcon, aboutShowWrapper, descriptionWrapper,
          divider, episodeDescription, episodeDescriptionFull, episodeMetadataParent, episodeTitle,
          seasonAndEpisodeNumbers);
    }
    // getResourceName returns the full form, for example "com.selvotra.mtodplay:id/episode_title" when
    // the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
