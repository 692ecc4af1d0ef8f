/*
 * Binds the episode_layout_vertical layout, whose ConstraintLayout root holds two included
 * sublayouts, by wrapping each in its own binding. bind finds the two include roots by ID and
 * calls EpisodeCardRoundedBinding.bind and EpisodeTextForVerticalLayoutsBinding.bind on them, so a
 * missing view anywhere in either sublayout also makes it throw. Callers reach inner views through
 * the nested bindings, for example episodeCardRoundedLayout.mainImage.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvotra.mtodplay.R;

/** View binding for the episode_layout_vertical layout. */
public final class EpisodeLayoutVerticalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Because EpisodeCardRoundedBinding.bind casts its root to CardView, the view under
   * episode_card_rounded_layout must be a CardView.
   */
  @NonNull
  public final EpisodeCardRoundedBinding episodeCardRoundedLayout;

  @NonNull
  public final EpisodeTextForVerticalLayoutsBinding episodeTextForVerticalLayoutsLayout;

  private EpisodeLayoutVerticalBinding(@NonNull ConstraintLayout rootView,
      @NonNull EpisodeCardRoundedBinding episodeCardRoundedLayout,
      @NonNull EpisodeTextForVerticalLayoutsBinding episodeTextForVerticalLayoutsLayout) {
    this.rootView = rootView;
    this.episodeCardRoundedLayout = episodeCardRoundedLayout;
    this.episodeTextForVerticalLayoutsLayout = episodeTextForVerticalLayoutsLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpisodeLayoutVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpisodeLayoutVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.episode_layout_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpisodeLayoutVerticalBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.episode_card_rounded_layout;
      View episodeCardRoundedLayout = ViewBindings.findChildViewById(rootView, id);
      if (episodeCardRoundedLayout == null) {
        break missingId;
      }
      // An incomplete card include fails here with the inner binding's exception, naming an inner
      // ID such as progressBar rather than one from this layout.
      EpisodeCardRoundedBinding binding_episodeCardRoundedLayout = EpisodeCardRoundedBinding.bind(episodeCardRoundedLayout);

      id = R.id.episode_text_for_vertical_layouts_layout;
      View episodeTextForVerticalLayoutsLayout = ViewBindings.findChildViewById(rootView, id);
      if (episodeTextForVerticalLayoutsLayout == null) {
        break missingId;
      }
      EpisodeTextForVerticalLayoutsBinding binding_episodeTextForVerticalLayoutsLayout = EpisodeTextForVerticalLayoutsBinding.bind(episodeTextForVerticalLayoutsLayout);

      return new EpisodeLayoutVerticalBinding((ConstraintLayout) rootView,
          binding_episodeCardRoundedLayout, binding_episodeTextForVerticalLayoutsLayout);
    }
    // Reached only when one of the two include roots is itself absent; id names that root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
