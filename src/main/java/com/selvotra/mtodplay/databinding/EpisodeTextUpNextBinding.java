/*
 * Binds R.layout.episode_text_up_next, exposing the same heading, subtext and menu button fields
 * as the vertical-layout text binding but tied to its own layout resource. inflate defers to bind,
 * which returns an instance only when all three children are found under the root. The first
 * absent child ends the search, and its resource name goes into a NullPointerException.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvotra.mtodplay.R;
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedTextView;

public final class EpisodeTextUpNextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CaseAdjustedTextView heading;

  @NonNull
  public final AppCompatTextView subtext;

  @NonNull
  public final AppCompatImageButton videoMenuButton;

  /**
   * Private: bind is the only caller, and only after every lookup has returned a view.
   */
  private EpisodeTextUpNextBinding(@NonNull ConstraintLayout rootView,
      @NonNull CaseAdjustedTextView heading, @NonNull AppCompatTextView subtext,
      @NonNull AppCompatImageButton videoMenuButton) {
    this.rootView = rootView;
    this.heading = heading;
    this.subtext = subtext;
    this.videoMenuButton = videoMenuButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attachment; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static EpisodeTextUpNextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpisodeTextUpNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the return value as the inflated root rather than the parent, which
    // is what bind expects.
    View root = inflater.inflate(R.layout.episode_text_up_next, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpisodeTextUpNextBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception.
    int id;
    // If only video_menu_button is absent, heading and subtext are found first and id stays
    // R.id.video_menu_button when the block is left.
    missingId: {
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

      id = R.id.video_menu_button;
      AppCompatImageButton videoMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (videoMenuButton == null) {
        break missingId;
      }

      return new EpisodeTextUpNextBinding((ConstraintLayout) rootView, heading, subtext,
          videoMenuButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
