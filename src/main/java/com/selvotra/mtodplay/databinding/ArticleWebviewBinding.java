/*
 * Binds the article web view screen. bind finds the web view, brand logo and toolbar among the
 * root's descendants and takes articleWebViewParent from the root itself. Either inflate route
 * ends in bind, which throws NullPointerException naming the first missing id.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvotra.mtodplay.R;

public final class ArticleWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView articleWebView;

  /**
   * The same object as rootView, so getRoot and this field return one ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout articleWebViewParent;

  @NonNull
  public final AppCompatImageView brandLogo;

  @NonNull
  public final Toolbar toolBar;

  private ArticleWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView articleWebView, @NonNull ConstraintLayout articleWebViewParent,
      @NonNull AppCompatImageView brandLogo, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.articleWebView = articleWebView;
    this.articleWebViewParent = articleWebViewParent;
    this.brandLogo = brandLogo;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below, only when requested, and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.article_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleWebviewBinding bind(@NonNull View rootView) {
    // The first view not found breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.articleWebView;
      // The result is typed by its local, so a view with this id that is not a WebView throws
      // ClassCastException.
      WebView articleWebView = ViewBindings.findChildViewById(rootView, id);
      if (articleWebView == null) {
        break missingId;
      }

      // Taken by cast rather than lookup, because ViewBindings.findChildViewById searches only the
      // children of rootView and would never match the root. No id is set here, so a later failure
      // still reports a child's id.
      ConstraintLayout articleWebViewParent = (ConstraintLayout) rootView;

      id = R.id.brandLogo;
      AppCompatImageView brandLogo = ViewBindings.findChildViewById(rootView, id);
      if (brandLogo == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Reached only once articleWebView, brandLogo and toolBar are all non-null.
      return new ArticleWebviewBinding((ConstraintLayout) rootView, articleWebView,
          articleWebViewParent, brandLogo, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
