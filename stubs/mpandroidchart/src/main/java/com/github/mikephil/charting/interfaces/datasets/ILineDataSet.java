// Stand-in for MPAndroidChart's line data set type, written for this project (stubs/mpandroidchart): what the
// stand-in LineChart reads to draw a set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface ILineDataSet {
    List<Entry> getValues();

    String getLabel();

    YAxis.AxisDependency getAxisDependency();

    int getColor();

    float getLineWidth();

    int getCircleColor();

    float getCircleRadius();

    boolean isDrawCircleHoleEnabled();

    boolean isDrawValuesEnabled();

    boolean isDrawFilledEnabled();

    int getFillColor();

    int getFillAlpha();
}
