/*
 * Holds typed references to the views of one show grid item, so callers can reach each view of the
 * item without a fresh lookup. inflate builds the item layout and passes its root to bind, which
 * can also be used on a root that already exists. bind finds seven required views under the root
 * by id, takes the root itself as showGridItem, and builds the binding. If any of the seven is
 * absent, it throws a NullPointerException naming that id, so a returned binding never has null
 * fields.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selvotra.mtodplay.R;
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedTextView;

/**
 * Binding for a single item in the show grid.
 */
public final class ShowGridItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout favoriteShowIvBackgroundContainer;

  @NonNull
  public final AppCompatImageView favoriteShowIvBorder;

  @NonNull
  public final FloatingActionButton favoriteShowIvCheckmarkImage;

  @NonNull
  public final AppCompatTextView newEpisodeBadgeTv;

  /**
   * The item's root, filled by a cast in bind, so it is the same instance getRoot returns.
   */
  @NonNull
  public final ConstraintLayout showGridItem;

  @NonNull
  public final AppCompatImageView showIv;

  @NonNull
  public final CardView showIvCard;

  @NonNull
  public final CaseAdjustedTextView showName;

  /**
   * Called only from bind, once all seven lookups have succeeded.
   */
  private ShowGridItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout favoriteShowIvBackgroundContainer,
      @NonNull AppCompatImageView favoriteShowIvBorder,
      @NonNull FloatingActionButton favoriteShowIvCheckmarkImage,
      @NonNull AppCompatTextView newEpisodeBadgeTv, @NonNull ConstraintLayout showGridItem,
      @NonNull AppCompatImageView showIv, @NonNull CardView showIvCard,
      @NonNull CaseAdjustedTextView showName) {
    this.rootView = rootView;
    this.favoriteShowIvBackgroundContainer = favoriteShowIvBackgroundContainer;
    this.favoriteShowIvBorder = favoriteShowIvBorder;
    this.favoriteShowIvCheckmarkImage = favoriteShowIvCheckmarkImage;
    this.newEpisodeBadgeTv = newEpisodeBadgeTv;
    this.showGridItem = showGridItem;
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
  public static ShowGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left false here so the item root is returned and handed to bind; attaching
    // happens below only on request.
    View root = inflater.inflate(R.layout.show_grid_item, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowGridItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block with its id set.
    int id;
    // Lookups run in field order, so when several ids are missing the error names the first; for
    // example, with new_episode_badge_tv and show_name both absent, it reports
    // new_episode_badge_tv.
    missingId: {
      id = R.id.favorite_show_iv_background_container;
      ConstraintLayout favoriteShowIvBackgroundContainer = ViewBindings.findChildViewById(rootView, id);
      if (favoriteShowIvBackgroundContainer == null) {
        break missingId;
      }

      id = R.id.favorite_show_iv_border;
      AppCompatImageView favoriteShowIvBorder = ViewBindings.findChildViewById(rootView, id);
      if (favoriteShowIvBorder == null) {
        break missingId;
      }

      id = R.id.favorite_show_iv_checkmark_image;
      FloatingActionButton favoriteShowIvCheckmarkImage = ViewBindings.findChildViewById(rootView, id);
      if (favoriteShowIvCheckmarkImage == null) {
        break missingId;
      }

      id = R.id.new_episode_badge_tv;
      AppCompatTextView newEpisodeBadgeTv = ViewBindings.findChildViewById(rootView, id);
      if (newEpisodeBadgeTv == null) {
        break missingId;
      }

      // This is a cast, not a lookup, so id is not updated; a root of another type throws a
      // ClassCastException.
      ConstraintLayout showGridItem = (ConstraintLayout) rootView;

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

      return new ShowGridItemBinding((ConstraintLayout) rootView, favoriteShowIvBackgroundContainer,
          favoriteShowIvBorder, favoriteShowIvCheckmarkImage, newEpisodeBadgeTv, showGridItem,
          showIv, showIvCard, showName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id holds the lookup that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
