/*
 * Decides how the player view scales its video and when the zoom checkbox is shown. The checkbox
 * writes a requested resize mode, which is applied at once and reapplied on landscape, while
 * portrait and collapsing force fit. The player's aspect-ratio callback compares the video shape
 * with the screen ratio from calculateAspectRatioWide. It then removes or restores the zoom button
 * through the OrientationSupport given to setOrientationSupport, which must be set before that
 * callback fires.
 */
package com.selvotra.mtodplay.ui.video.zoom

import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.Point
import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.selvotra.mtodplay.ui.video.OrientationSupport
import kotlin.math.max
import kotlin.math.roundToInt

class ZoomSupport(private val viewsToShowWhenPlayerIsReady: List<View>,
                  private val viewsToShowWhenPlayerIsNotReady: List<View>,
                  private val zoomButton: AppCompatCheckBox,
                  private val playerView: PlayerView)
    : OrientationSupport.OrientationListener, OrientationSupport.ExpansionListener {

    /**
     * Null until setReadiness runs; the aspect callback only flips readiness when this is
     * explicitly false, not null.
     */
    private var playerIsReady: Boolean? = null
    private var requestedResizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
    private var orientation = -1
    private var screenAspectRatio = -1.0f
    private var videoAspectRatio = -1.0f

    private lateinit var orientationSupport: OrientationSupport
    fun setOrientationSupport(orientationSupport: OrientationSupport) {
        this.orientationSupport = orientationSupport
    }

    /**
     * Unchecking fires the checkbox listener, which resets requestedResizeMode to fit and applies
     * it.
     */
    fun unZoom() {
        if (playerView.resizeMode == AspectRatioFrameLayout.RESIZE_MODE_ZOOM) zoomButton.isChecked = false
    }

    override fun updateOrientation(orientation: Int) {
        this.orientation = orientation
        // Other orientation values are stored but change nothing.
        when (orientation) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE -> {
                playerView.resizeMode = requestedResizeMode
            }
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT -> {
                playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                zoomButton.visibility = View.GONE
            }
        }
    }

    fun calculateAspectRatioWide(activity: Activity) {
        val wm = activity.windowManager
        val display = wm.defaultDisplay
        val realSize = Point()
        display.getRealSize(realSize)
        val screenWidth = realSize.x
        val screenHeight = realSize.y
        // Both ratios are rounded to two decimals and the larger is kept, so the result does not
        // depend on rotation: 1080x2340 gives 0.46 and 2.17, keeping 2.17.
        val aspectTo01 = (100.0f * screenWidth / screenHeight).roundToInt() / 100.0f
        val aspectTo10 = (100.0f * screenHeight / screenWidth).roundToInt() / 100.0f
        screenAspectRatio = max(aspectTo01, aspectTo10)
    }

    init {
        playerView.setAspectRatioListener { targetAspectRatio, _, _ ->
            val videoAspectTo01 = (100.0f * targetAspectRatio).roundToInt() / 100.0f
            // The video ratio is rounded the same way as the screen ratio so exact float equality
            // works: a 1.7777 video becomes 1.78 and matches a 1920x1080 screen, deleting the zoom
            // button. The video ratio is not inverted, so a portrait video below 1 never matches.
            // Repeated callbacks with the same rounded ratio do nothing.
            if (videoAspectTo01 != videoAspectRatio) {
                videoAspectRatio = videoAspectTo01
                if (screenAspectRatio == videoAspectRatio) {
                    orientationSupport.deleteView(zoomButton)
                } else {
                    orientationSupport.unDeleteView(zoomButton)
                }
                if ((playerIsReady != null) && !playerIsReady!!) {
                    setReadiness(true)
                }
            }
        }

        zoomButton.setOnCheckedChangeListener { _, isChecked ->
            requestedResizeMode = if (isChecked)
                AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            else
                AspectRatioFrameLayout.RESIZE_MODE_FIT
            playerView.resizeMode = requestedResizeMode
        }
    }

    private fun setReadiness(ready: Boolean) {
        val makeViewsReadyVisibility: Int
        val makeViewsNotReadyVisibility: Int
        if (ready) {
            makeViewsReadyVisibility = View.VISIBLE
            // INVISIBLE rather than GONE keeps each hidden view's layout space.
            makeViewsNotReadyVisibility = View.INVISIBLE
        } else {
            makeViewsReadyVisibility = View.INVISIBLE
            makeViewsNotReadyVisibility = View.VISIBLE
        }
        for (view in viewsToShowWhenPlayerIsReady) {
            if (view.visibility != makeViewsReadyVisibility) {
                view.visibility = makeViewsReadyVisibility
            }
        }

        for (view in viewsToShowWhenPlayerIsNotReady) {
            if (view.visibility != makeViewsNotReadyVisibility)
            {
                view.visibility = makeViewsNotReadyVisibility
            }

        }
        playerIsReady = ready
    }

    /**
     * Collapsing forces fit without touching requestedResizeMode or the checkbox, so a later
     * landscape update restores the user's choice.
     */
    override fun isPlayerExpanded(expanded: Boolean) {
        if (!expanded) {
            playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        }
    }
}
