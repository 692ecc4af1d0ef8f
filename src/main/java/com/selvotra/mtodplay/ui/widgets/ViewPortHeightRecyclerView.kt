package com.selvotra.mtodplay.ui.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView at most as tall as the screen, so that inside a scroll view it still recycles
 * its rows instead of laying them all out.
 */
class ViewPortHeightRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {
    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val viewPortHeight = resources.displayMetrics.heightPixels
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(viewPortHeight, MeasureSpec.AT_MOST))
    }
}
