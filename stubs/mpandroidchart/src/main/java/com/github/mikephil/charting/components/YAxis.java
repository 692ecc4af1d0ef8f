// Stand-in for MPAndroidChart's Y axis, written for this project (stubs/mpandroidchart): the colour of its
// labels and, if enabled, dashed grid lines.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class YAxis {
    public enum AxisDependency {
        LEFT, RIGHT
    }

    private int mTextColor = Color.BLACK;
    private float[] mGridDash;

    public int getTextColor() {
        return mTextColor;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        mGridDash = new float[]{lineLength, spaceLength, phase};
    }

    /** Line length, gap and phase of the dashed grid, or null when it has none. */
    public float[] getGridDash() {
        return mGridDash;
    }
}
