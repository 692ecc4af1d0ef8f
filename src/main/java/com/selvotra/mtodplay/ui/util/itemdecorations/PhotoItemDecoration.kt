package com.selvotra.mtodplay.ui.util.itemdecorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * For the photos feed: horizontalMargin on each side of an item, and lineSpaceMargin between two
 * items.
 */
class PhotoItemDecoration(private val horizontalMargin: Int, private val lineSpaceMargin: Int) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.left = horizontalMargin
        outRect.right = horizontalMargin
        outRect.top = if (position > 0) lineSpaceMargin else 0
    }
}
