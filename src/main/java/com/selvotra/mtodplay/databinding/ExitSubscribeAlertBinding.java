/*
 * Binds the exit-subscribe alert layout, which holds a title, a message and positive and negative
 * buttons. inflate loads R.layout.exit_subscribe_alert and passes the root to bind. bind searches
 * the four children in the order message, title, negative, positive, and constructs the binding
 * only when none is missing.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvotra.mtodplay.R;
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedMaterialButton;

public final class ExitSubscribeAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView alertMessage;

  @NonNull
  public final AppCompatTextView alertTitle;

  @NonNull
  public final CaseAdjustedMaterialButton negativeButton;

  @NonNull
  public final CaseAdjustedMaterialButton positiveButton;

  /**
   * Private and reachable only through bind, so each public field is non-null once an instance
   * exists.
   */
  private ExitSubscribeAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView alertMessage, @NonNull AppCompatTextView alertTitle,
      @NonNull CaseAdjustedMaterialButton negativeButton,
      @NonNull CaseAdjustedMaterialButton positiveButton) {
    this.rootView = rootView;
    this.alertMessage = alertMessage;
    this.alertTitle = alertTitle;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExitSubscribeAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null, because the view is added to it by hand
   * after inflation with false.
   */
  @NonNull
  public static ExitSubscribeAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.exit_subscribe_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExitSubscribeAlertBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception.
    int id;
    // Example: if alert_title and negative_button are both absent, alert_message is found, the
    // title check breaks out with id set to R.id.alert_title, and negative_button is never
    // examined.
    missingId: {
      id = R.id.alert_message;
      AppCompatTextView alertMessage = ViewBindings.findChildViewById(rootView, id);
      if (alertMessage == null) {
        break missingId;
      }

      id = R.id.alert_title;
      AppCompatTextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.negative_button;
      // A view with this id that is not of the declared button class throws ClassCastException
      // here instead of breaking out.
      CaseAdjustedMaterialButton negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positive_button;
      CaseAdjustedMaterialButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      return new ExitSubscribeAlertBinding((ConstraintLayout) rootView, alertMessage, alertTitle,
          negativeButton, positiveButton);
    }
    // id still holds the value set just before the failed lookup, which getResourceName turns into
    // a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
