/*
 * Binds the horizontal_list_view layout, a ConstraintLayout root holding a RecyclerView, a see-all
 * text, a title text and a View named standardTitlePad. inflate builds the tree and passes it to
 * bind. bind casts the root, looks up the four children in order, and throws naming the first one
 * missing.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvotra.mtodplay.R;
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedTextView;

public final class HorizontalListViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView. bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final ConstraintLayout horizontalListView;

  @NonNull
  public final RecyclerView horizontalRv;

  @NonNull
  public final AppCompatTextView seeAllTv;

  @NonNull
  public final View standardTitlePad;

  @NonNull
  public final CaseAdjustedTextView titleTv;

  private HorizontalListViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout horizontalListView, @NonNull RecyclerView horizontalRv,
      @NonNull AppCompatTextView seeAllTv, @NonNull View standardTitlePad,
      @NonNull CaseAdjustedTextView titleTv) {
    this.rootView = rootView;
    this.horizontalListView = horizontalListView;
    this.horizontalRv = horizontalRv;
    this.seeAllTv = seeAllTv;
    this.standardTitlePad = standardTitlePad;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HorizontalListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HorizontalListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means the parent only provides layout params. The view is added below
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.horizontal_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HorizontalListViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type fails with ClassCastException
      // before the missing-id path is reached. id is still unassigned here and is only read after
      // a break.
      ConstraintLayout horizontalListView = (ConstraintLayout) rootView;

      id = R.id.horizontal_rv;
      RecyclerView horizontalRv = ViewBindings.findChildViewById(rootView, id);
      if (horizontalRv == null) {
        break missingId;
      }

      id = R.id.see_all_tv;
      AppCompatTextView seeAllTv = ViewBindings.findChildViewById(rootView, id);
      if (seeAllTv == null) {
        break missingId;
      }

      id = R.id.standardTitlePad;
      View standardTitlePad = ViewBindings.findChildViewById(rootView, id);
      if (standardTitlePad == null) {
        break missingId;
      }

      id = R.id.title_tv;
      CaseAdjustedTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new HorizontalListViewBinding((ConstraintLayout) rootView, horizontalListView,
          horizontalRv, seeAllTv, standardTitlePad, titleTv);
    }
    // id holds the last required id tried. For example, a layout lacking see_all_tv fails with the
    // resource name of R.id.see_all_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
