/*
 * Drives an on-screen playback metrics panel: a line chart with two series, bitrate on the left
 * axis and video width on the right, plus text counters for dropped frames and audio underruns.
 * The constructor finds the panel's views, styles both series and attaches them to the chart in a
 * fixed order. It then shows the panel on a later UI pass. Callers feed samples through the add
 * methods, which append to backing lists and push a fresh snapshot into the matching chart series.
 * Counter updates are posted to their text views, and resetCharts empties both series and returns
 * both counters to zero.
 */
package com.selvotra.mtodplay.ui.video

import android.content.Context
import android.os.Build
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.selvotra.mtodplay.R
import timber.log.Timber

class VideoDebugSupport(val context: Context?, val videoMetricsLayout: View) {

    private val debugChart: LineChart
    private val droppedFramesText: AppCompatTextView
    private val audioUnderrunsText: AppCompatTextView

    private var audioUnderruns = 0
    private var droppedFrames = 0

    /**
     * Backing lists hold every sample added since the last reset; the update methods replace a
     * series' values with a toList() snapshot of these lists.
     */
    private val bitrates = mutableListOf<Entry>()
    private val bitrateSet = LineDataSet(bitrates, "bitrate")
    private val widths = mutableListOf<Entry>()
    private val widthSet = LineDataSet(widths, "resolution")

    /**
     * Order matters: the update methods treat index 0 as the bitrate series and index 1 as the
     * width series, matching the order of the two add calls below.
     */
    private val dataSets = mutableListOf<ILineDataSet>()

    init {

        debugChart = videoMetricsLayout.findViewById(R.id.chart)
        droppedFramesText = videoMetricsLayout.findViewById(R.id.droppedFrames)
        audioUnderrunsText = videoMetricsLayout.findViewById(R.id.audioUnderruns)

        // This is null when no context is given. In that case the bitrate series keeps the
        // library's default styling and the left axis text colour is left unchanged. Below API 23
        // the overload without a theme is used.
        val colorOne: Int? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            context?.resources?.getColor(R.color.blue_one, context.theme)
        } else {
            context?.resources?.getColor(R.color.blue_one)
        }

        bitrateSet.axisDependency = YAxis.AxisDependency.LEFT

        colorOne?.let {
            configureSet(bitrateSet, it)
            debugChart.axisLeft.textColor = colorOne
        }

        dataSets.add(bitrateSet)

        val colorTwo: Int? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            context?.resources?.getColor(R.color.red_one, context.theme)
        } else {
            context?.resources?.getColor(R.color.red_one)
        }

        widthSet.axisDependency = YAxis.AxisDependency.RIGHT

        colorTwo?.let {
            configureSet(widthSet, it)
            debugChart.axisRight.textColor = it
        }

        // Right-axis grid lines are drawn dashed, with 10 px dashes, 10 px gaps and no phase
        // offset.
        debugChart.axisRight.enableGridDashedLine(10f, 10f, 0f)

        dataSets.add(widthSet)

        debugChart.data = LineData(dataSets)

        context?.let {
            // gray background
            val backgroundColor: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                context.getColor(R.color.gray_two)
            } else {
                context.resources.getColor(R.color.gray_two)
            }
            debugChart.setBackgroundColor(backgroundColor)
        }

        // no description text
        debugChart.description.isEnabled = false

        // enable touch gestures
        debugChart.setTouchEnabled(true)

        // A coefficient in the 0 to 1 range; 0.9 makes the chart keep gliding for a while after a
        // drag is released.
        debugChart.dragDecelerationFrictionCoef = 0.9f

        // enable dragging
        debugChart.isDragEnabled = true

        // enable scaling and dragging
        debugChart.setScaleEnabled(true)
        debugChart.setDrawGridBackground(false)

        debugChart.isHighlightPerDragEnabled = true

        // make the metrics layout visible on the next UI pass
        videoMetricsLayout.post {
            videoMetricsLayout.visibility = View.VISIBLE
        }

        debugChart.setPinchZoom(true)

        // Animates the chart in along both axes over 1500 ms each.
        debugChart.animateXY(1500, 1500)
    }

    /**
     * Gives a series one colour for its line, point circles and area fill. The fill is drawn at
     * alpha 50 of 255 so the two overlapping series stay visible. Value labels, circle holes and
     * icons are turned off.
     */
    private fun configureSet(set: LineDataSet, color: Int) {
        set.color = color
        set.setCircleColor(color)
        set.lineWidth = 2f
        set.circleRadius = 3f
        set.setDrawValues(false)
        set.setDrawCircleHole(false)
        set.setDrawIcons(false)
        set.setDrawFilled(true)
        set.fillColor = color
        set.fillAlpha = 50
    }

    private fun updateBitrateChart() {

        // This does nothing unless the chart has at least one series, so index 0 exists.
        // notifyDataChanged recomputes the data's bounds, and the chart then recalculates its axes
        // from them.
        if (debugChart.data?.dataSets != null &&
            debugChart.data?.dataSets!!.isNotEmpty()) {
            (debugChart.data?.dataSets!![0] as LineDataSet).values = bitrates.toList()
            debugChart.data.notifyDataChanged()

            // let the chart know it's data has changed
            debugChart.notifyDataSetChanged()
        }
    }

    private fun updateResolutionChart() {
        // A second series is required because the width series sits at index 1.
        if (debugChart.data?.dataSets != null &&
            debugChart.data?.dataSets!!.size > 1) {
            (debugChart.data?.dataSets!![1] as LineDataSet).values = widths.toList()
            debugChart.data.notifyDataChanged()

            // let the chart know it's data has changed
            debugChart.notifyDataSetChanged()
        }
    }

    /**
     * Appends one sample with time on x and Mbps on y, for example (12.5, 4.2). The list keeps
     * growing until resetCharts, so each update replots all samples so far.
     */
    fun addBitratePoint(timeInSeconds: Float, bitrateInMbps: Float) {

        Timber.d("STATS: " + timeInSeconds + " : bitrate is " + bitrateInMbps)

        bitrates.add(Entry(timeInSeconds, bitrateInMbps))

        if (debugChart.data != null &&
            debugChart.data.dataSetCount > 0) {
            updateBitrateChart()
        }

        // Schedules a redraw of the chart view even when no series was updated.
        debugChart.invalidate()
    }

    fun addResolutionPoint(timeInSeconds: Float, videoWidthInPixels: Float) {

        Timber.v("STATS: " + timeInSeconds + " : width is " + videoWidthInPixels)

        widths.add(Entry(timeInSeconds, videoWidthInPixels))

        if (debugChart.data != null &&
            debugChart.data.dataSetCount > 1) {
            updateResolutionChart()
        }

        debugChart.invalidate()
    }

    fun addDroppedFrames(droppedFramesSinceLastCall: Int) {
        // The argument is a delta, so calls with 3 and then 2 show 5. The posted block reads the
        // field when it runs, so it displays the latest total.
        droppedFrames += droppedFramesSinceLastCall
        Timber.d("STATS: dropped frames now " + droppedFrames)
        droppedFramesText.post {
            droppedFramesText.setText(droppedFrames.toString())
        }
    }

    fun addAudioUnderrun() {
        audioUnderruns += 1
        Timber.d("STATS: audio underruns now " + audioUnderruns)
        audioUnderrunsText.post {
            audioUnderrunsText.setText(audioUnderruns.toString())
        }
    }

    fun resetCharts() {

        // reset bitrate chart
        bitrates.clear()
        updateBitrateChart()

        // reset resolution chart
        widths.clear()
        updateResolutionChart()

        // reset dropped frames
        droppedFrames = 0
        // Adding a delta of 0 to the freshly zeroed counter only republishes 0 to its label.
        addDroppedFrames(droppedFrames)

        // reset audio underruns
        audioUnderruns = -1
        addAudioUnderrun()
    }
}
