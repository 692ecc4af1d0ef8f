/*
 * Binds the episode_chooser_fragment layout, whose ConstraintLayout root holds a RecyclerView and
 * a TextView, to typed fields. inflate creates the views and hands the root to bind, which finds
 * both children by ID and throws, naming the first one that is absent.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvotra.mtodplay.R;

/** View binding for the episode_chooser_fragment layout. */
public final class EpisodeChooserFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView episodeRecyclerView;

  @NonNull
  public final TextView noEpisodesTv;

  private EpisodeChooserFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView episodeRecyclerView, @NonNull TextView noEpisodesTv) {
    this.rootView = rootView;
    this.episodeRecyclerView = episodeRecyclerView;
    this.noEpisodesTv = noEpisodesTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpisodeChooserFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes yield no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpisodeChooserFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; attachToParent with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.episode_chooser_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpisodeChooserFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The RecyclerView is checked first, so if both views are missing the error names
      // episode_recycler_view.
      id = R.id.episode_recycler_view;
      RecyclerView episodeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (episodeRecyclerView == null) {
        break missingId;
      }

      id = R.id.no_episodes_tv;
      TextView noEpisodesTv = ViewBindings.findChildViewById(rootView, id);
      if (noEpisodesTv == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new EpisodeChooserFragmentBinding((ConstraintLayout) rootView, episodeRecyclerView,
          noEpisodesTv);
    }
    // id holds the ID of the failed lookup; getResourceName turns it into a package:id/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
