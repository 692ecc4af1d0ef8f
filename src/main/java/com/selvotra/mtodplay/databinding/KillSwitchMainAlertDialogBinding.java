/*
 * Binds the kill-switch alert dialog layout. inflate builds R.layout.kill_switch_main_alert_dialog
 * and hands its root to bind. bind looks up the icon, title, message and positive button by ID and
 * stores them in final fields together with the ConstraintLayout root. bind can also be called on
 * a root that is already inflated. In both cases the result gives typed access to those four
 * views, or construction fails with an exception that names the first absent ID.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.selvotra.mtodplay.R;

public final class KillSwitchMainAlertDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView alertIconIv;

  @NonNull
  public final TextView alertMessageTv;

  @NonNull
  public final MaterialButton alertPositiveBtn;

  @NonNull
  public final TextView alertTitleTv;

  private KillSwitchMainAlertDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView alertIconIv, @NonNull TextView alertMessageTv,
      @NonNull MaterialButton alertPositiveBtn, @NonNull TextView alertTitleTv) {
    this.rootView = rootView;
    this.alertIconIv = alertIconIv;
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
  public static KillSwitchMainAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KillSwitchMainAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here and the view is added by hand afterwards, so inflate returns the
    // layout's own root rather than parent; bind needs that root because it casts it to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.kill_switch_main_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KillSwitchMainAlertDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID being checked, so after any break the code below names the view that
    // was missing. Checks run in alphabetical field order and stop at the first absence, so if
    // both the icon and the title are missing, only alert_icon_iv is reported.
    missingId: {
      id = R.id.alert_icon_iv;
      ImageView alertIconIv = ViewBindings.findChildViewById(rootView, id);
      if (alertIconIv == null) {
        break missingId;
      }

      id = R.id.alert_message_tv;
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

      return new KillSwitchMainAlertDialogBinding((ConstraintLayout) rootView, alertIconIv,
          alertMessageTv, alertPositiveBtn, alertTitleTv);
    }
    // getResourceName turns the numeric ID into its resource name, so a missing message view gives
    // a message ending in id/alert_message_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
