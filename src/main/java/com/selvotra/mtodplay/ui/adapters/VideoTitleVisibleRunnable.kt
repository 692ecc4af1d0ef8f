/*
 * Makes the held title TextView visible when run; run it on the UI thread.
 */
package com.selvotra.mtodplay.ui.adapters

import android.view.View
import android.widget.TextView

class VideoTitleVisibleRunnable(private val titleTv: TextView) : Runnable {
    override fun run() {
        titleTv.visibility = View.VISIBLE
    }
}
