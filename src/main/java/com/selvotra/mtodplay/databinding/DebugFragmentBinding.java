/*
 * Wraps the debug_fragment layout: a ConstraintLayout root with four AppCompatTextViews, two
 * AppCompatSpinners, a CaseAdjustedSwitch and two CaseAdjustedMaterialButtons. inflate builds the
 * tree and hands it to bind, which finds all nine children by ID in field order. Once all nine are
 * found, bind casts the root and calls the private constructor. A missing child stops the search
 * and raises a NullPointerException naming that child's resource.
 */
package com.selvotra.mtodplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvotra.mtodplay.R;
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedMaterialButton;
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedSwitch;

public final class DebugFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView debugFragmentTitle;

  @NonNull
  public final AppCompatTextView environment;

  @NonNull
  public final AppCompatSpinner environmentSpinner;

  @NonNull
  public final AppCompatSpinner ipSpoofSpinner;

  @NonNull
  public final AppCompatTextView ipSpoofTitle;

  @NonNull
  public final CaseAdjustedMaterialButton resetButton;

  @NonNull
  public final CaseAdjustedMaterialButton saveButton;

  @NonNull
  public final CaseAdjustedSwitch videoDiagnostics;

  @NonNull
  public final AppCompatTextView videoDiagnosticsHeader;

  /**
   * Private, and called only by bind after every argument has been found non-null.
   */
  private DebugFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView debugFragmentTitle, @NonNull AppCompatTextView environment,
      @NonNull AppCompatSpinner environmentSpinner, @NonNull AppCompatSpinner ipSpoofSpinner,
      @NonNull AppCompatTextView ipSpoofTitle, @NonNull CaseAdjustedMaterialButton resetButton,
      @NonNull CaseAdjustedMaterialButton saveButton, @NonNull CaseAdjustedSwitch videoDiagnostics,
      @NonNull AppCompatTextView videoDiagnosticsHeader) {
    this.rootView = rootView;
    this.debugFragmentTitle = debugFragmentTitle;
    this.environment = environment;
    this.environmentSpinner = environmentSpinner;
    this.ipSpoofSpinner = ipSpoofSpinner;
    this.ipSpoofTitle = ipSpoofTitle;
    this.resetButton = resetButton;
    this.saveButton = saveButton;
    this.videoDiagnostics = videoDiagnostics;
    this.videoDiagnosticsHeader = videoDiagnosticsHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received and cast.
    return rootView;
  }

  @NonNull
  public static DebugFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater create layout params for it without attaching.
    // The addView call below does the attaching and requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.debug_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugFragmentBinding bind(@NonNull View rootView) {
    // When a lookup fails, id still holds the ID of the missing view.
    int id;
    missingId: {
      // The IDs here are camelCase and match the field names directly, unlike the snake_case IDs
      // of the other layouts.
      id = R.id.debugFragmentTitle;
      AppCompatTextView debugFragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (debugFragmentTitle == null) {
        break missingId;
      }

      id = R.id.environment;
      AppCompatTextView environment = ViewBindings.findChildViewById(rootView, id);
      if (environment == null) {
        break missingId;
      }

      id = R.id.environmentSpinner;
      // The spinner type comes from the local, so a view with this ID of another class throws
      // ClassCastException from the inferred cast.
      AppCompatSpinner environmentSpinner = ViewBindings.findChildViewById(rootView, id);
      if (environmentSpinner == null) {
        break missingId;
      }

      id = R.id.ipSpoofSpinner;
      AppCompatSpinner ipSpoofSpinner = ViewBindings.findChildViewById(rootView, id);
      if (ipSpoofSpinner == null) {
        break missingId;
      }

      id = R.id.ipSpoofTitle;
      AppCompatTextView ipSpoofTitle = ViewBindings.findChildViewById(rootView, id);
      if (ipSpoofTitle == null) {
        break missingId;
      }

      id = R.id.resetButton;
      CaseAdjustedMaterialButton resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      // saveButton is searched after resetButton, so if both are absent the message names
      // resetButton.
      id = R.id.saveButton;
      CaseAdjustedMaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.videoDiagnostics;
      // Typed as CaseAdjustedSwitch, so any other view class under this ID fails the cast before
      // the null check.
      CaseAdjustedSwitch videoDiagnostics = ViewBindings.findChildViewById(rootView, id);
      if (videoDiagnostics == null) {
        break missingId;
      }

      id = R.id.videoDiagnosticsHeader;
      AppCompatTextView videoDiagnosticsHeader = ViewBindings.findChildViewById(rootView, id);
      if (videoDiagnosticsHeader == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. A root that is not a ConstraintLayout fails
      // this cast with ClassCastException.
      return new DebugFragmentBinding((ConstraintLayout) rootView, debugFragmentTitle, environment,
          environmentSpinner, ipSpoofSpinner, ipSpoofTitle, resetButton, saveButton,
          videoDiagnostics, videoDiagnosticsHeader);
    }
    // Example: a missing save button gives "Missing required view with ID:
    // com.selvotra.mtodplay:id/saveButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
