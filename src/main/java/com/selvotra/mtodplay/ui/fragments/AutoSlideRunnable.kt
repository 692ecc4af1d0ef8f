/*
 * Scrolls the fragment's looping pager, animated, to the page index it was given.
 */
package com.selvotra.mtodplay.ui.fragments

class AutoSlideRunnable(private val task: AutoSlideTask, private val nextItem: Int) : Runnable {
    override fun run() {
        task.fragment.loopingViewPager!!.setCurrentItem(nextItem, true)
    }
}
