package com.selvotra.mtodplay.ui.extensions

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Jumps to the max position of items and then smoothly scrolls to the top.
 * Use this function to avoid long scrolls when scrolling to the top of a large
 * list while maintaining the smoothness of the scroll animation.
 *
 * @param smoothScrollMax the max position of items
 */
fun RecyclerView.maxedSmoothScrollToTop(smoothScrollMax: Int) {
    when (layoutManager) {
        is GridLayoutManager -> {
            (layoutManager as GridLayoutManager).let {
                // Only grid layouts jump ahead. For example, with max 20 and first visible 500, it
                // jumps to 20 and then animates 20 items up. Other layouts scroll the full
                // distance.
                if (it.findFirstVisibleItemPosition() > smoothScrollMax)
                    it.scrollToPosition(smoothScrollMax)
            }
        }
    }
    smoothScrollToPosition(0)
}
