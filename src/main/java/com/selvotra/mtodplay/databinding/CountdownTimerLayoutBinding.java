/*
 * Wraps the countdown_timer_layout: a LinearLayout holding a header, the countdown text and a
 * post-countdown line. inflate builds the tree and passes it to bind, which looks up the three
 * children in order. bind then builds the binding, or throws naming the first missing ID.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvotra.mtodplay.R;
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedTextView;

public final class CountdownTimerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CaseAdjustedTextView countdownHeader;

  /**
   * A plain TextView, unlike the two CaseAdjustedTextView labels beside it.
   */
  @NonNull
  public final TextView countdownText;

  @NonNull
  public final CaseAdjustedTextView postCountdownText;

  private CountdownTimerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CaseAdjustedTextView countdownHeader, @NonNull TextView countdownText,
      @NonNull CaseAdjustedTextView postCountdownText) {
    this.rootView = rootView;
    this.countdownHeader = countdownHeader;
    this.countdownText = countdownText;
    this.postCountdownText = postCountdownText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountdownTimerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountdownTimerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here, parent only shapes the layout params. The addView call below does the
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.countdown_timer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountdownTimerLayoutBinding bind(@NonNull View rootView) {
    // When a lookup fails, id still holds the ID of the missing view.
    int id;
    missingId: {
      id = R.id.countdown_header;
      CaseAdjustedTextView countdownHeader = ViewBindings.findChildViewById(rootView, id);
      if (countdownHeader == null) {
        break missingId;
      }

      id = R.id.countdown_text;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.post_countdown_text;
      CaseAdjustedTextView postCountdownText = ViewBindings.findChildViewById(rootView, id);
      if (postCountdownText == null) {
        break missingId;
      }

      // The root cast is made only after all three lookups pass. So a root that is not a
      // LinearLayout and also lacks a child reports the missing child first.
      return new CountdownTimerLayoutBinding((LinearLayout) rootView, countdownHeader, countdownText,
          postCountdownText);
    }
    // Example: a layout without countdown_text gives "Missing required view with ID:
    // com.selvotra.mtodplay:id/countdown_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
