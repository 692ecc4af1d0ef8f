/*
 * Binds the views of the episode_card_rounded layout to typed fields so callers reach them without
 * their own lookups. Callers either inflate the layout, which then calls bind, or pass an already
 * inflated root straight to bind. bind looks up each required child by ID in a fixed order, wraps
 * the two included sublayouts in their own bindings, and throws at the first one missing, so a
 * built instance has every field set. The root must be a CardView, and it also serves as the card
 * field.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvotra.mtodplay.R;

/** View binding for the episode_card_rounded layout. */
public final class EpisodeCardRoundedBinding implements ViewBinding {
  /**
   * Holds the same CardView object as card, since bind casts the one root for both.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatToggleButton bookmark;

  @NonNull
  public final FrameLayout bookmarkBtnWrapper;

  @NonNull
  public final CardView card;

  /**
   * Binding for an included sublayout, built by calling that layout's own bind on the child found
   * under card_tag_overlay_layout.
   */
  @NonNull
  public final CardTagOverlayBinding cardTagOverlayLayout;

  @NonNull
  public final ContentLockedSmallBinding contentLockedSmallLayout;

  @NonNull
  public final AppCompatImageView mainImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView videoDurationTv;

  private EpisodeCardRoundedBinding(@NonNull CardView rootView,
      @NonNull AppCompatToggleButton bookmark, @NonNull FrameLayout bookmarkBtnWrapper,
      @NonNull CardView card, @NonNull CardTagOverlayBinding cardTagOverlayLayout,
      @NonNull ContentLockedSmallBinding contentLockedSmallLayout,
      @NonNull AppCompatImageView mainImage, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView videoDurationTv) {
    this.rootView = rootView;
    this.bookmark = bookmark;
    this.bookmarkBtnWrapper = bookmarkBtnWrapper;
    this.card = card;
    this.cardTagOverlayLayout = cardTagOverlayLayout;
    this.contentLockedSmallLayout = contentLockedSmallLayout;
    this.mainImage = mainImage;
    this.progressBar = progressBar;
    this.videoDurationTv = videoDurationTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes give no layout params until the view is
   * added to some parent.
   */
  @NonNull
  public static EpisodeCardRoundedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpisodeCardRoundedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the call returns the inflated view itself rather than the
    // parent, while a non-null parent still supplies matching layout params; when attachToParent
    // is true the parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.episode_card_rounded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpisodeCardRoundedBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each lookup sets id before searching, so on break the variable still holds the ID that was
    // not found; the constructor is reached only if every lookup succeeds.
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

      // The root is cast rather than searched for, so a root that is not a CardView fails here
      // with ClassCastException.
      CardView card = (CardView) rootView;

      id = R.id.card_tag_overlay_layout;
      View cardTagOverlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardTagOverlayLayout == null) {
        break missingId;
      }
      CardTagOverlayBinding binding_cardTagOverlayLayout = CardTagOverlayBinding.bind(cardTagOverlayLayout);

      id = R.id.content_locked_small_layout;
      View contentLockedSmallLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLockedSmallLayout == null) {
        break missingId;
      }
      ContentLockedSmallBinding binding_contentLockedSmallLayout = ContentLockedSmallBinding.bind(contentLockedSmallLayout);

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

      id = R.id.video_duration_tv;
      AppCompatTextView videoDurationTv = ViewBindings.findChildViewById(rootView, id);
      if (videoDurationTv == null) {
        break missingId;
      }

      return new EpisodeCardRoundedBinding((CardView) rootView, bookmark, bookmarkBtnWrapper, card,
          binding_cardTagOverlayLayout, binding_contentLockedSmallLayout, mainImage, progressBar,
          videoDurationTv);
    }
    // For example, if bookmark and bookmark_btn_wrapper are found but the overlay is not, id is
    // R.id.card_tag_overlay_layout and the message ends in its package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
