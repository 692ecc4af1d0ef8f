package com.selvotra.mtodplay.ui.util.itemdecorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * For the search results grid: outerMargin on each side of a result. The first two rows (the shows
 * row and the episodes heading) span the width and keep their own margins.
 */
class SearchResultItemDecoration(private val outerMargin: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION || position < 2) return
        outRect.left = outerMargin
        outRect.right = outerMargin
    }
}
