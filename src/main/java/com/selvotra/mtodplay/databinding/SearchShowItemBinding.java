/*
 * Wraps the search_show_item layout in an object holding its badge, image, image card and name
 * views. In this file the root itself also serves as the show card. Both inflate overloads lead
 * into bind, which looks up children in order, casts the root once it reaches the card, and throws
 * naming the first absent child.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvotra.mtodplay.R;
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedTextView;

public final class SearchShowItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView newEpisodeBadgeTv;

  /**
   * The same object as the root returned by getRoot(), not a separate child.
   */
  @NonNull
  public final ConstraintLayout searchShowCard;

  @NonNull
  public final AppCompatImageView showIv;

  @NonNull
  public final CardView showIvCard;

  @NonNull
  public final CaseAdjustedTextView showName;

  private SearchShowItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView newEpisodeBadgeTv,
      @NonNull ConstraintLayout searchShowCard, @NonNull AppCompatImageView showIv,
      @NonNull CardView showIvCard, @NonNull CaseAdjustedTextView showName) {
    this.rootView = rootView;
    this.newEpisodeBadgeTv = newEpisodeBadgeTv;
    this.searchShowCard = searchShowCard;
    this.showIv = showIv;
    this.showIvCard = showIvCard;
    this.showName = showName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchShowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchShowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added only on request, so bind receives the layout's own root; a
    // null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.search_show_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchShowItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.new_episode_badge_tv;
      // A view of another class under this id throws ClassCastException at this assignment.
      AppCompatTextView newEpisodeBadgeTv = ViewBindings.findChildViewById(rootView, id);
      if (newEpisodeBadgeTv == null) {
        break missingId;
      }

      // The card is the root itself, so it is taken by casting rather than by lookup. A root that
      // is not a ConstraintLayout throws ClassCastException here, before show_iv and the later ids
      // are checked, even if those are also missing.
      ConstraintLayout searchShowCard = (ConstraintLayout) rootView;

      id = R.id.show_iv;
      AppCompatImageView showIv = ViewBindings.findChildViewById(rootView, id);
      if (showIv == null) {
        break missingId;
      }

      id = R.id.show_iv_card;
      CardView showIvCard = ViewBindings.findChildViewById(rootView, id);
      if (showIvCard == null) {
        break missingId;
      }

      id = R.id.show_name;
      CaseAdjustedTextView showName = ViewBindings.findChildViewById(rootView, id);
      if (showName == null) {
        break missingId;
      }

      // This second cast of the same root cannot fail once the cast above passed.
      return new SearchShowItemBinding((ConstraintLayout) rootView, newEpisodeBadgeTv,
          searchShowCard, showIv, showIvCard, showName);
    }
    // The card never appears in this message, since it is not looked up. With new_episode_badge_tv
    // missing, the name ends in id/new_episode_badge_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
