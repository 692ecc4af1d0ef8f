/*
 * Binds the list header layout. inflate builds R.layout.list_header_view, and bind finds the
 * single CaseAdjustedTextView by ID and pairs it with the ConstraintLayout root. If that view is
 * absent, bind throws.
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
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedTextView;

public final class ListHeaderViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The one child view the holder exposes; bind fails unless it exists under the root.
   */
  @NonNull
  public final CaseAdjustedTextView listHeaderTv;

  private ListHeaderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CaseAdjustedTextView listHeaderTv) {
    this.rootView = rootView;
    this.listHeaderTv = listHeaderTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned root is this layout's own view, which bind needs
    // for its cast. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.list_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListHeaderViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // There is only one lookup, so id can only be R.id.list_header_tv when the exception below is
    // reached, and the message always ends in id/list_header_tv.
    missingId: {
      id = R.id.list_header_tv;
      CaseAdjustedTextView listHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (listHeaderTv == null) {
        break missingId;
      }

      return new ListHeaderViewBinding((ConstraintLayout) rootView, listHeaderTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
