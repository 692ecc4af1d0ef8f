package com.selvotra.mtodplay.ui.util.itemdecorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * For the photo gallery: half the inner margin on every side of a photo, so two neighbours are a
 * whole inner margin apart.
 */
class GalleryItemDecoration(private val innerMarginHalved: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(innerMarginHalved, innerMarginHalved, innerMarginHalved, innerMarginHalved)
    }
}
