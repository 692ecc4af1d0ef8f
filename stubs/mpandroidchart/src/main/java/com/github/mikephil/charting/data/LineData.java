// Stand-in for MPAndroidChart's line chart data, written for this project (stubs/mpandroidchart): the data sets
// and the bounds of their points, worked out again by notifyDataChanged().
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineData {
    private final List<ILineDataSet> mDataSets;
    private float mXMin, mXMax;
    private final float[] mYMin = new float[2];
    private final float[] mYMax = new float[2];

    public LineData(List<ILineDataSet> dataSets) {
        mDataSets = dataSets;
        notifyDataChanged();
    }

    public List<ILineDataSet> getDataSets() {
        return mDataSets;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public void notifyDataChanged() {
        mXMin = Float.MAX_VALUE;
        mXMax = -Float.MAX_VALUE;
        for (int axis = 0; axis < 2; axis++) {
            mYMin[axis] = Float.MAX_VALUE;
            mYMax[axis] = -Float.MAX_VALUE;
        }
        for (ILineDataSet set : mDataSets) {
            int axis = set.getAxisDependency() == YAxis.AxisDependency.LEFT ? 0 : 1;
            for (Entry e : set.getValues()) {
                mXMin = Math.min(mXMin, e.getX());
                mXMax = Math.max(mXMax, e.getX());
                mYMin[axis] = Math.min(mYMin[axis], e.getY());
                mYMax[axis] = Math.max(mYMax[axis], e.getY());
            }
        }
    }

    /** False while no set holds a point. */
    public boolean hasPoints() {
        return mXMin <= mXMax;
    }

    public float getXMin() { return mXMin; }
    public float getXMax() { return mXMax; }

    /** The lowest point on this axis, or 0 if none is on it. */
    public float getYMin(YAxis.AxisDependency axis) {
        int i = axis == YAxis.AxisDependency.LEFT ? 0 : 1;
        return mYMin[i] <= mYMax[i] ? mYMin[i] : 0f;
    }

    public float getYMax(YAxis.AxisDependency axis) {
        int i = axis == YAxis.AxisDependency.LEFT ? 0 : 1;
        return mYMin[i] <= mYMax[i] ? mYMax[i] : 0f;
    }
}
