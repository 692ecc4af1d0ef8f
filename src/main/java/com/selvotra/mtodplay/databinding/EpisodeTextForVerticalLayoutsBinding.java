/*
 * Binds the short text block used in vertical episode layouts: a heading, a subtext line and a
 * menu button. inflate loads R.layout.episode_text_for_vertical_layouts and hands the root to
 * bind. bind finds the three children by id and returns a binding only if all of them exist,
 * reporting the first missing one in a NullPointerException.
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

public final class EpisodeTextForVerticalLayoutsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CaseAdjustedTextView heading;

  @NonNull
  public final AppCompatTextView subtext;

  @NonNull
  public final AppCompatImageButton videoMenuButton;

  private EpisodeTextForVerticalLayoutsBinding(@NonNull ConstraintLayout rootView,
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

  @NonNull
  public static EpisodeTextForVerticalLayoutsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpisodeTextForVerticalLayoutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters. Attaching happens next, so a true flag with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.episode_text_for_vertical_layouts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpisodeTextForVerticalLayoutsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception.
    int id;
    // For example, a layout lacking both subtext and video_menu_button stops at the subtext check,
    // so the exception names subtext only.
    missingId: {
      id = R.id.heading;
      // The declared class comes from the assignment; a heading view of another class throws
      // ClassCastException instead of counting as missing.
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

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException after
      // all three lookups succeed.
      return new EpisodeTextForVerticalLayoutsBinding((ConstraintLayout) rootView, heading, subtext,
          videoMenuButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
