/*
 * Binds the forgot_password_alert_dialog layout, a ConstraintLayout with a title, a message and
 * one positive button, into fields a dialog can fill and wire up. inflate produces the root, and
 * bind resolves the three children. bind either returns a complete instance or throws, naming the
 * first absent child.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.selvotra.mtodplay.R;

public final class ForgotPasswordAlertDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alertMessageTv;

  @NonNull
  public final MaterialButton alertPositiveBtn;

  @NonNull
  public final TextView alertTitleTv;

  /**
   * Private, so instances only come from bind, which sets every NonNull field before constructing.
   */
  private ForgotPasswordAlertDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alertMessageTv, @NonNull MaterialButton alertPositiveBtn,
      @NonNull TextView alertTitleTv) {
    this.rootView = rootView;
    this.alertMessageTv = alertMessageTv;
    this.alertPositiveBtn = alertPositiveBtn;
    this.alertTitleTv = alertTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgotPasswordAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgotPasswordAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.forgot_password_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgotPasswordAlertDialogBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.alert_message_tv;
      // The lookup order does not change the result on success. It only decides which id the error
      // names when several are missing; here alert_message_tv is checked first.
      TextView alertMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (alertMessageTv == null) {
        break missingId;
      }

      id = R.id.alert_positive_btn;
      MaterialButton alertPositiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (alertPositiveBtn == null) {
        break missingId;
      }

      id = R.id.alert_title_tv;
      TextView alertTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (alertTitleTv == null) {
        break missingId;
      }

      return new ForgotPasswordAlertDialogBinding((ConstraintLayout) rootView, alertMessageTv,
          alertPositiveBtn, alertTitleTv);
    }
    // The message is built from the id of the first missing child; for example, it ends in
    // alert_positive_btn when only the button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
