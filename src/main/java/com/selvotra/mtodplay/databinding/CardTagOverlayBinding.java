/*
 * Binds a small overlay layout whose LinearLayoutCompat root holds three required text views:
 * free, liveNow and liveSoon. bind resolves them in that order beneath the root and throws
 * NullPointerException naming the first absent id. The inflate methods only create the tree and
 * hand it to bind.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvotra.mtodplay.R;
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedTextView;

public final class CardTagOverlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CaseAdjustedTextView free;

  @NonNull
  public final CaseAdjustedTextView liveNow;

  @NonNull
  public final CaseAdjustedTextView liveSoon;

  private CardTagOverlayBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CaseAdjustedTextView free, @NonNull CaseAdjustedTextView liveNow,
      @NonNull CaseAdjustedTextView liveSoon) {
    this.rootView = rootView;
    this.free = free;
    this.liveNow = liveNow;
    this.liveSoon = liveSoon;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static CardTagOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardTagOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params without attaching. The addView below attaches the
    // root only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.card_tag_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayoutCompat, because the constructor call casts it; the three views
   * are searched among its descendants only.
   */
  @NonNull
  public static CardTagOverlayBinding bind(@NonNull View rootView) {
    // The first view not found breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.free;
      CaseAdjustedTextView free = ViewBindings.findChildViewById(rootView, id);
      if (free == null) {
        break missingId;
      }

      id = R.id.live_now;
      CaseAdjustedTextView liveNow = ViewBindings.findChildViewById(rootView, id);
      if (liveNow == null) {
        break missingId;
      }

      id = R.id.live_soon;
      CaseAdjustedTextView liveSoon = ViewBindings.findChildViewById(rootView, id);
      if (liveSoon == null) {
        break missingId;
      }

      // Reached only after all three lookups returned non-null views.
      return new CardTagOverlayBinding((LinearLayoutCompat) rootView, free, liveNow, liveSoon);
    }
    // id is left at the failing lookup's value, for example R.id.live_soon when free and liveNow
    // exist but liveSoon does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
