/*
 * Binds the views of exo_simple_player_view to typed fields, with the given parent acting as the
 * root instead of a view created by inflation. inflate adds the layout's contents straight into
 * the parent and then binds the parent. Calling bind alone serves a parent that already holds
 * those children. bind looks up eight ids in order and throws with the name of the first missing
 * one unless all are present.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.selvotra.mtodplay.R;

import java.util.Objects;

public final class ExoSimplePlayerViewBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever container was passed to bind or inflate, not a
   * view taken from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView exoArtwork;

  @NonNull
  public final ProgressBar exoBuffering;

  @NonNull
  public final AspectRatioFrameLayout exoContentFrame;

  @NonNull
  public final View exoControllerPlaceholder;

  @NonNull
  public final TextView exoErrorMessage;

  @NonNull
  public final FrameLayout exoOverlay;

  @NonNull
  public final View exoShutter;

  @NonNull
  public final SubtitleView exoSubtitles;

  private ExoSimplePlayerViewBinding(@NonNull View rootView, @NonNull ImageView exoArtwork,
      @NonNull ProgressBar exoBuffering, @NonNull AspectRatioFrameLayout exoContentFrame,
      @NonNull View exoControllerPlaceholder, @NonNull TextView exoErrorMessage,
      @NonNull FrameLayout exoOverlay, @NonNull View exoShutter,
      @NonNull SubtitleView exoSubtitles) {
    this.rootView = rootView;
    this.exoArtwork = exoArtwork;
    this.exoBuffering = exoBuffering;
    this.exoContentFrame = exoContentFrame;
    this.exoControllerPlaceholder = exoControllerPlaceholder;
    this.exoErrorMessage = exoErrorMessage;
    this.exoOverlay = exoOverlay;
    this.exoShutter = exoShutter;
    this.exoSubtitles = exoSubtitles;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent: the layout is always inflated into an existing
   * container.
   */
  @NonNull
  public static ExoSimplePlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException whose message is "parent" before anything is
    // inflated.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated content to parent, so the views searched for
    // next are children of parent, and parent itself is what gets bound.
    inflater.inflate(R.layout.exo_simple_player_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ExoSimplePlayerViewBinding bind(@NonNull View rootView) {
    int id;
    // Same early-exit pattern as the other bindings: id is set before each lookup, so on a break
    // it names the view that was not found.
    missingId: {
      id = R.id.exo_artwork;
      ImageView exoArtwork = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (exoArtwork == null) {
        break missingId;
      }

      id = R.id.exo_buffering;
      ProgressBar exoBuffering = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (exoBuffering == null) {
        break missingId;
      }

      id = R.id.exo_content_frame;
      AspectRatioFrameLayout exoContentFrame = (AspectRatioFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (exoContentFrame == null) {
        break missingId;
      }

      id = R.id.exo_controller_placeholder;
      // exo_controller_placeholder and exo_shutter are kept as plain View with no cast, so only
      // their presence is checked.
      View exoControllerPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (exoControllerPlaceholder == null) {
        break missingId;
      }

      id = R.id.exo_error_message;
      TextView exoErrorMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (exoErrorMessage == null) {
        break missingId;
      }

      id = R.id.exo_overlay;
      FrameLayout exoOverlay = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (exoOverlay == null) {
        break missingId;
      }

      id = R.id.exo_shutter;
      View exoShutter = ViewBindings.findChildViewById(rootView, id);
      if (exoShutter == null) {
        break missingId;
      }

      id = R.id.exo_subtitles;
      SubtitleView exoSubtitles = (SubtitleView) ViewBindings.findChildViewById(rootView, id);
      if (exoSubtitles == null) {
        break missingId;
      }

      // rootView is passed through uncast, so any View subclass works as the root here as long as
      // all eight children are found.
      return new ExoSimplePlayerViewBinding(rootView, exoArtwork, exoBuffering, exoContentFrame,
          exoControllerPlaceholder, exoErrorMessage, exoOverlay, exoShutter, exoSubtitles);
    }
    // Converts the last assigned id into its resource name for the message; if exo_overlay is
    // missing, the first five lookups pass and the message names the exo_overlay entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
