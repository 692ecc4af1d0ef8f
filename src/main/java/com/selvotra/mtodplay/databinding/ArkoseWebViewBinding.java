/*
 * Wraps a layout whose root is an ArkoseWebView and the only bound view, so the root and the
 * arkoseWebView field are the same object and no child lookup is needed.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selvotra.mtodplay.R;
import com.selvotra.mtodplay.arkose.ArkoseWebView;

public final class ArkoseWebViewBinding implements ViewBinding {
  @NonNull
  private final ArkoseWebView rootView;

  @NonNull
  public final ArkoseWebView arkoseWebView;

  private ArkoseWebViewBinding(@NonNull ArkoseWebView rootView,
      @NonNull ArkoseWebView arkoseWebView) {
    this.rootView = rootView;
    this.arkoseWebView = arkoseWebView;
  }

  @Override
  @NonNull
  public ArkoseWebView getRoot() {
    return rootView;
  }

  @NonNull
  public static ArkoseWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArkoseWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.arkose_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArkoseWebViewBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null root is rejected here with a message naming
    // the parameter, instead of failing later in the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the layout root is not an ArkoseWebView.
    ArkoseWebView arkoseWebView = (ArkoseWebView) rootView;
    return new ArkoseWebViewBinding((ArkoseWebView) rootView, arkoseWebView);
  }
}
