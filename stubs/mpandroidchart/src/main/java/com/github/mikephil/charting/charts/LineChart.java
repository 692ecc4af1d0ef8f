// Stand-in for MPAndroidChart's line chart, written for this project (stubs/mpandroidchart): a View that draws
// each data set as a line (with its points, fill and values as the set asks) against a left and a right Y axis,
// labels each axis with its range, and reveals the lines over animateXY's time. Touch settings are kept; this
// stand-in does not pan or zoom.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineChart extends View {
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Description mDescription = new Description();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private LineData mData;
    private boolean mTouchEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom;
    private boolean mHighlightPerDragEnabled = true;
    private boolean mDrawGridBackground = true;
    private float mDragDecelerationFrictionCoef = 0.9f;
    private float mPhase = 1f;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mPaint.setTextSize(10 * mDensity);
    }

    public LineData getData() { return mData; }

    public void setData(LineData data) {
        mData = data;
        invalidate();
    }

    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }
    public Description getDescription() { return mDescription; }
    public void setTouchEnabled(boolean enabled) { mTouchEnabled = enabled; }
    public boolean isDragEnabled() { return mDragEnabled; }
    public void setDragEnabled(boolean enabled) { mDragEnabled = enabled; }
    public void setScaleEnabled(boolean enabled) { mScaleEnabled = enabled; }
    public void setPinchZoom(boolean enabled) { mPinchZoom = enabled; }
    public boolean isHighlightPerDragEnabled() { return mHighlightPerDragEnabled; }
    public void setHighlightPerDragEnabled(boolean enabled) { mHighlightPerDragEnabled = enabled; }
    public void setDrawGridBackground(boolean enabled) { mDrawGridBackground = enabled; }
    public float getDragDecelerationFrictionCoef() { return mDragDecelerationFrictionCoef; }
    public void setDragDecelerationFrictionCoef(float coef) { mDragDecelerationFrictionCoef = coef; }

    /** Reveals the lines from left to right over the longer of the two times. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(Math.max(durationMillisX, durationMillisY));
        animator.addUpdateListener(a -> {
            mPhase = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void notifyDataSetChanged() {
        if (mData != null) {
            mData.notifyDataChanged();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float pad = 8 * mDensity;
        float labelWidth = 36 * mDensity;
        float left = getPaddingLeft() + pad + labelWidth;
        float right = getWidth() - getPaddingRight() - pad - labelWidth;
        float top = getPaddingTop() + pad;
        float bottom = getHeight() - getPaddingBottom() - pad;
        if (right <= left || bottom <= top) {
            return;
        }
        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(0xFFF0F0F0);
            canvas.drawRect(left, top, right, bottom, mPaint);
        }
        drawGrid(canvas, mAxisLeft, left, top, right, bottom);
        drawGrid(canvas, mAxisRight, left, top, right, bottom);
        if (mData == null || !mData.hasPoints()) {
            return;
        }
        float xMin = mData.getXMin();
        float xSpan = Math.max(mData.getXMax() - xMin, 1e-6f);
        float xLimit = xMin + xSpan * mPhase;
        for (ILineDataSet set : mData.getDataSets()) {
            float yMin = mData.getYMin(set.getAxisDependency());
            float ySpan = Math.max(mData.getYMax(set.getAxisDependency()) - yMin, 1e-6f);
            drawSet(canvas, set, xMin, xSpan, xLimit, yMin, ySpan, left, top, right, bottom);
        }
        drawAxisLabels(canvas, YAxis.AxisDependency.LEFT, mAxisLeft, getPaddingLeft() + pad, top, bottom);
        drawAxisLabels(canvas, YAxis.AxisDependency.RIGHT, mAxisRight, right + pad / 2, top, bottom);
    }

    private void drawGrid(Canvas canvas, YAxis axis, float left, float top, float right, float bottom) {
        float[] dash = axis.getGridDash();
        if (dash == null) {
            return;
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mDensity);
        mPaint.setColor(0xFFBDBDBD);
        mPaint.setPathEffect(new DashPathEffect(new float[]{dash[0] * mDensity, dash[1] * mDensity}, dash[2]));
        for (int i = 0; i <= 4; i++) {
            float y = top + (bottom - top) * i / 4f;
            canvas.drawLine(left, y, right, y, mPaint);
        }
        mPaint.setPathEffect(null);
    }

    private void drawSet(Canvas canvas, ILineDataSet set, float xMin, float xSpan, float xLimit, float yMin,
                         float ySpan, float left, float top, float right, float bottom) {
        List<Entry> values = set.getValues();
        Path line = new Path();
        float firstX = 0, lastX = 0;
        int drawn = 0;
        for (Entry e : values) {
            if (e.getX() > xLimit) {
                break;
            }
            float x = left + (e.getX() - xMin) / xSpan * (right - left);
            float y = bottom - (e.getY() - yMin) / ySpan * (bottom - top);
            if (drawn == 0) {
                line.moveTo(x, y);
                firstX = x;
            } else {
                line.lineTo(x, y);
            }
            lastX = x;
            drawn++;
        }
        if (drawn == 0) {
            return;
        }
        if (set.isDrawFilledEnabled() && drawn > 1) {
            Path fill = new Path(line);
            fill.lineTo(lastX, bottom);
            fill.lineTo(firstX, bottom);
            fill.close();
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getFillColor());
            mPaint.setAlpha(set.getFillAlpha());
            canvas.drawPath(fill, mPaint);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(set.getLineWidth() * mDensity);
        mPaint.setColor(set.getColor());
        canvas.drawPath(line, mPaint);
        for (int i = 0; i < drawn; i++) {
            Entry e = values.get(i);
            float x = left + (e.getX() - xMin) / xSpan * (right - left);
            float y = bottom - (e.getY() - yMin) / ySpan * (bottom - top);
            if (set.getCircleRadius() > 0) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, set.getCircleRadius() * mDensity, mPaint);
                if (set.isDrawCircleHoleEnabled()) {
                    mPaint.setColor(0xFFFFFFFF);
                    canvas.drawCircle(x, y, set.getCircleRadius() * mDensity / 2, mPaint);
                }
            }
            if (set.isDrawValuesEnabled()) {
                mPaint.setColor(set.getColor());
                canvas.drawText(String.valueOf(e.getY()), x, y - 4 * mDensity, mPaint);
            }
        }
    }

    private void drawAxisLabels(Canvas canvas, YAxis.AxisDependency dependency, YAxis axis, float x, float top, float bottom) {
        boolean used = false;
        for (ILineDataSet set : mData.getDataSets()) {
            used |= set.getAxisDependency() == dependency && !set.getValues().isEmpty();
        }
        if (!used) {
            return;
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(axis.getTextColor());
        canvas.drawText(String.format("%.1f", mData.getYMax(dependency)), x, top + mPaint.getTextSize(), mPaint);
        canvas.drawText(String.format("%.1f", mData.getYMin(dependency)), x, bottom, mPaint);
    }
}
