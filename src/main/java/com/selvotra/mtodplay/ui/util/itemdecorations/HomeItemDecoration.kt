package com.selvotra.mtodplay.ui.util.itemdecorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * For home's vertical list: the first listsShowing rows are full-width lists and get only
 * bottomMargin under them; the grid cells after them also get outerMargin on each side.
 */
class HomeItemDecoration(
    private val outerMargin: Int,
    private val bottomMargin: Int,
    private val listsShowing: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        outRect.bottom = bottomMargin
        if (position >= listsShowing) {
            outRect.left = outerMargin
            outRect.right = outerMargin
        }
    }
}
