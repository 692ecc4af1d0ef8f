/*
 * Feeds every touch event to a gesture detector, then lets the view handle it too.
 */
package com.selvotra.mtodplay.ui.fragments

import android.view.MotionEvent
import android.view.View
import androidx.core.view.GestureDetectorCompat

internal class SwipeDownTouchListener(private val gestureHandler: GestureDetectorCompat)
: View.OnTouchListener {
    override fun onTouch(
        view: View,
        event: MotionEvent
    ): Boolean {
        gestureHandler.onTouchEvent(event)
        // The view's own result is returned, so the detector never decides whether the event is
        // consumed.
        return view.onTouchEvent(event)
    }
}
