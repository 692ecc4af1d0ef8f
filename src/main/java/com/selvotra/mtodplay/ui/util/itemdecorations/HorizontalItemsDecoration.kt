package com.selvotra.mtodplay.ui.util.itemdecorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * For a horizontal row: outerMargin before the first item and after the last, innerMargin between
 * two items.
 */
class HorizontalItemsDecoration(private val outerMargin: Int, private val innerMargin: Int) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        outRect.left = if (position == 0) outerMargin else innerMargin
        outRect.right = if (position == state.itemCount - 1) outerMargin else 0
    }
}
