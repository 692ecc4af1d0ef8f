/*
 * Binds the home_metadata_and_play layout, whose root is kept as a plain View, to fields for the
 * episode text, play button and show name, plus two views that may be null. bind requires the
 * three views and throws naming the first missing one. The overlay and logo lookups never fail and
 * simply store whatever they find.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvotra.mtodplay.R;
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedTextView;

public final class HomeMetadataAndPlayBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView episodeText;

  @NonNull
  public final View homeMetadataAndPlay;

  /**
   * Null when the inflated layout has no mobile_image_overlay, so callers must check before use.
   */
  @Nullable
  public final View mobileImageOverlay;

  @NonNull
  public final View playButton;

  /**
   * Null when the layout has no show_logo child, just like mobileImageOverlay.
   */
  @Nullable
  public final AppCompatImageView showLogo;

  @NonNull
  public final CaseAdjustedTextView showName;

  private HomeMetadataAndPlayBinding(@NonNull View rootView,
      @NonNull AppCompatTextView episodeText, @NonNull View homeMetadataAndPlay,
      @Nullable View mobileImageOverlay, @NonNull View playButton,
      @Nullable AppCompatImageView showLogo, @NonNull CaseAdjustedTextView showName) {
    this.rootView = rootView;
    this.episodeText = episodeText;
    this.homeMetadataAndPlay = homeMetadataAndPlay;
    this.mobileImageOverlay = mobileImageOverlay;
    this.playButton = playButton;
    this.showLogo = showLogo;
    this.showName = showName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMetadataAndPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMetadataAndPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_metadata_and_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMetadataAndPlayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.episode_text;
      AppCompatTextView episodeText = ViewBindings.findChildViewById(rootView, id);
      if (episodeText == null) {
        break missingId;
      }

      // The root itself fills this field without a cast, so any root View type is accepted here.
      View homeMetadataAndPlay = rootView;

      // Optional: may be absent in some layout variants
      View mobileImageOverlay = ViewBindings.findChildViewById(rootView, R.id.mobile_image_overlay);

      // The optional lookups above do not touch id, so id is always reassigned by the next
      // required lookup before any break.
      id = R.id.play_button;
      View playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      // Optional: may be absent in some layout variants
      AppCompatImageView showLogo = ViewBindings.findChildViewById(rootView, R.id.show_logo);

      id = R.id.show_name;
      CaseAdjustedTextView showName = ViewBindings.findChildViewById(rootView, id);
      if (showName == null) {
        break missingId;
      }

      return new HomeMetadataAndPlayBinding(rootView, episodeText, homeMetadataAndPlay,
          mobileImageOverlay, playButton, showLogo, showName);
    }
    // For example, a layout without show_name reaches here with id equal to R.id.show_name, and
    // the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
