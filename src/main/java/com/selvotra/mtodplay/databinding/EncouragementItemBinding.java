/*
 * Wraps the encouragement_item layout, a LinearLayout with one AppCompatTextView, which is either
 * created by inflate or adopted by bind.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvotra.mtodplay.R;

public final class EncouragementItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView encouragementText;

  private EncouragementItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView encouragementText) {
    this.rootView = rootView;
    this.encouragementText = encouragementText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EncouragementItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EncouragementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. A true attachToParent needs a non-null parent for
    // the addView call below.
    View root = inflater.inflate(R.layout.encouragement_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EncouragementItemBinding bind(@NonNull View rootView) {
    // When a lookup fails, id still holds the ID of the missing view.
    int id;
    missingId: {
      id = R.id.encouragement_text;
      // Only descendants of the root are searched, so the lookup counts as missing if the root
      // itself has this ID or is not a ViewGroup.
      AppCompatTextView encouragementText = ViewBindings.findChildViewById(rootView, id);
      if (encouragementText == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after the lookup succeeds, so a root of another class
      // throws ClassCastException here.
      return new EncouragementItemBinding((LinearLayout) rootView, encouragementText);
    }
    // Example: without the text child the message is "Missing required view with ID:
    // com.selvotra.mtodplay:id/encouragement_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
