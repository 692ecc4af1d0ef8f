/*
 * Holds typed references to the popular shows carousel: its header, its list, a content frame and
 * an included square item. bind resolves these once from an inflated view tree and wraps the
 * included item in its own SquareItemBinding. It throws, naming the first absent ID, rather than
 * returning a partial holder.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvotra.mtodplay.R;
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedTextView;

/**
 * The carousel of "Popular Shows" assets
 */
public final class PopularShowsCarouselBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentParent;

  @NonNull
  public final CaseAdjustedTextView popularShowsHeader;

  @NonNull
  public final RecyclerView popularShowsRecyclerView;

  /**
   * Nested binding for the included square item layout, made by SquareItemBinding.bind from the
   * view found under square_item.
   */
  @NonNull
  public final SquareItemBinding squareItem;

  private PopularShowsCarouselBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentParent, @NonNull CaseAdjustedTextView popularShowsHeader,
      @NonNull RecyclerView popularShowsRecyclerView, @NonNull SquareItemBinding squareItem) {
    this.rootView = rootView;
    this.contentParent = contentParent;
    this.popularShowsHeader = popularShowsHeader;
    this.popularShowsRecyclerView = popularShowsRecyclerView;
    this.squareItem = squareItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopularShowsCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes do not take effect and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopularShowsCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the new root. Attaching happens only through the check
    // below.
    View root = inflater.inflate(R.layout.popular_shows_carousel, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopularShowsCarouselBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.content_parent;
      FrameLayout contentParent = ViewBindings.findChildViewById(rootView, id);
      if (contentParent == null) {
        break missingId;
      }

      id = R.id.popular_shows_header;
      CaseAdjustedTextView popularShowsHeader = ViewBindings.findChildViewById(rootView, id);
      if (popularShowsHeader == null) {
        break missingId;
      }

      id = R.id.popular_shows_recycler_view;
      RecyclerView popularShowsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (popularShowsRecyclerView == null) {
        break missingId;
      }

      id = R.id.square_item;
      // Found as a plain View because it is the root of an included layout. It is handed to
      // SquareItemBinding.bind only after the null check.
      View squareItem = ViewBindings.findChildViewById(rootView, id);
      if (squareItem == null) {
        break missingId;
      }
      SquareItemBinding binding_squareItem = SquareItemBinding.bind(squareItem);

      // All four checks passed. The root must be a ConstraintLayout, or the cast throws
      // ClassCastException.
      return new PopularShowsCarouselBinding((ConstraintLayout) rootView, contentParent,
          popularShowsHeader, popularShowsRecyclerView, binding_squareItem);
    }
    // id names the last lookup tried, for example R.id.square_item when only the included item is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
