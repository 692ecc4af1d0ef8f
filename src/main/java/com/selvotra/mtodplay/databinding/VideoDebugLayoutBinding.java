/*
 * Gives typed access to the views of the video_debug_layout layout: a LineChart, plus text views
 * for dropped frames and audio underruns, each with a header. inflate ends in bind, which finds
 * each required child by id and throws at the first one absent. Otherwise it stores the found
 * views in one immutable instance. The root ConstraintLayout is kept both as rootView and as
 * videoDebugMetrics.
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

import com.github.mikephil.charting.charts.LineChart;
import com.selvotra.mtodplay.R;

public final class VideoDebugLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView audioUnderrunHeader;

  @NonNull
  public final AppCompatTextView audioUnderruns;

  @NonNull
  public final LineChart chart;

  @NonNull
  public final AppCompatTextView droppedFrames;

  @NonNull
  public final AppCompatTextView droppedFramesHeader;

  /**
   * This is not a child lookup: bind stores the root itself here, so this field and getRoot return
   * the same view.
   */
  @NonNull
  public final ConstraintLayout videoDebugMetrics;

  private VideoDebugLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView audioUnderrunHeader, @NonNull AppCompatTextView audioUnderruns,
      @NonNull LineChart chart, @NonNull AppCompatTextView droppedFrames,
      @NonNull AppCompatTextView droppedFramesHeader,
      @NonNull ConstraintLayout videoDebugMetrics) {
    this.rootView = rootView;
    this.audioUnderrunHeader = audioUnderrunHeader;
    this.audioUnderruns = audioUnderruns;
    this.chart = chart;
    this.droppedFrames = droppedFrames;
    this.droppedFramesHeader = droppedFramesHeader;
    this.videoDebugMetrics = videoDebugMetrics;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoDebugLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoDebugLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView keeps the return value as the inflated
    // root while still taking layout params from parent. attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.video_debug_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoDebugLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported below.
    int id;
    // The five lookups run in field order, and whichever is first to return null leaves id set to
    // its own id for the error below.
    missingId: {
      id = R.id.audioUnderrunHeader;
      AppCompatTextView audioUnderrunHeader = ViewBindings.findChildViewById(rootView, id);
      if (audioUnderrunHeader == null) {
        break missingId;
      }

      id = R.id.audioUnderruns;
      AppCompatTextView audioUnderruns = ViewBindings.findChildViewById(rootView, id);
      if (audioUnderruns == null) {
        break missingId;
      }

      id = R.id.chart;
      // A view with this id that is not a LineChart throws ClassCastException at this assignment
      // rather than the missing-view error.
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.droppedFrames;
      AppCompatTextView droppedFrames = ViewBindings.findChildViewById(rootView, id);
      if (droppedFrames == null) {
        break missingId;
      }

      id = R.id.droppedFramesHeader;
      AppCompatTextView droppedFramesHeader = ViewBindings.findChildViewById(rootView, id);
      if (droppedFramesHeader == null) {
        break missingId;
      }

      ConstraintLayout videoDebugMetrics = (ConstraintLayout) rootView;

      return new VideoDebugLayoutBinding((ConstraintLayout) rootView, audioUnderrunHeader,
          audioUnderruns, chart, droppedFrames, droppedFramesHeader, videoDebugMetrics);
    }
    // If chart is missing, for instance, id was last set to R.id.chart, so the message names that
    // resource rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
