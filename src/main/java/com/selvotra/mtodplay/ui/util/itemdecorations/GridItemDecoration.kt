package com.selvotra.mtodplay.ui.util.itemdecorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * For a grid: horizontalMargin on each side of a cell and bottomMargin under it.
 */
class GridItemDecoration(private val horizontalMargin: Int, private val bottomMargin: Int) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = horizontalMargin
        outRect.right = horizontalMargin
        outRect.bottom = bottomMargin
    }
}
