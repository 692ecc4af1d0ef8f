/*
 * Timer tick that advances the home carousel by one page while the fragment is active. When it is
 * not active, it records that auto-slide has stopped.
 */
package com.selvotra.mtodplay.ui.fragments

import android.os.Handler
import android.os.Looper
import java.util.TimerTask

class AutoSlideTask(val fragment: HomeFragment) : TimerTask() {
    override fun run() {
        if (fragment.isFragmentActive) {
            // The current page is read on the timer thread, and the page change is posted to the
            // main looper.
            val nextItem = fragment.loopingViewPager!!.currentItem + 1
            val autoSlideHandler = Handler(Looper.getMainLooper())
            autoSlideHandler.post(AutoSlideRunnable(this, nextItem))
        } else {
            fragment.isRunningAutoSlide = false
        }
    }
}
