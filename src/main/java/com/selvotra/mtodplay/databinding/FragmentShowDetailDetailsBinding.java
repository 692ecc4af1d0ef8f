/*
 * Binds the fragment_show_detail_details layout, whose root is a NestedScrollView holding a
 * show-name title and a long description text. bind resolves the two text views by id, then treats
 * the root itself as the scroll view, so getRoot and nestedScrollView return the same object. If
 * either text view is absent, it throws naming it.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvotra.mtodplay.R;
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedTextView;

public final class FragmentShowDetailDetailsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CaseAdjustedTextView aboutShowNameText;

  @NonNull
  public final TextView longDescriptionText;

  /**
   * Same instance as rootView, kept as a public field so callers need not go through getRoot.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  private FragmentShowDetailDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull CaseAdjustedTextView aboutShowNameText, @NonNull TextView longDescriptionText,
      @NonNull NestedScrollView nestedScrollView) {
    this.rootView = rootView;
    this.aboutShowNameText = aboutShowNameText;
    this.longDescriptionText = longDescriptionText;
    this.nestedScrollView = nestedScrollView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShowDetailDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets default layout params and stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShowDetailDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_show_detail_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShowDetailDetailsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.about_show_name_text;
      CaseAdjustedTextView aboutShowNameText = ViewBindings.findChildViewById(rootView, id);
      if (aboutShowNameText == null) {
        break missingId;
      }

      id = R.id.long_description_text;
      // A plain TextView, while the title uses CaseAdjustedTextView; the layout must declare
      // matching types, or the assignment fails with ClassCastException.
      TextView longDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (longDescriptionText == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a missing child is reported before
      // a wrong root type raises ClassCastException.
      NestedScrollView nestedScrollView = (NestedScrollView) rootView;

      return new FragmentShowDetailDetailsBinding((NestedScrollView) rootView, aboutShowNameText,
          longDescriptionText, nestedScrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
