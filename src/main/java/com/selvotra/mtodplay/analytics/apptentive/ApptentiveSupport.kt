/*
 * Polls a player's position once per second on a Handler and reports when playback passes 75% and
 * 90% of the duration, each at most once per session. beginSession must come first: it binds the
 * player and resets the flags. onVideoPlayed starts the polling chain and onVideoPaused stops it.
 * A tick whose position moved by other than about one interval marks a milestone as done without
 * reporting it.
 */
package com.selvotra.mtodplay.analytics.apptentive

import android.content.Context
import android.os.Handler

import com.google.android.exoplayer2.Player
import com.selvotra.mtodplay.analytics.AnalyticsManager

class ApptentiveSupport(val context: Context?) {

    private var timecodeHandler = Handler()
    private lateinit var player: Player
    /**
     * With a 1000 ms interval and 0.1 variance, min is 900.0 and max is 1100.0 ms of position
     * change per tick.
     */
    private val minTimeSinceCheck: Double =
        ApptentiveConstants.Values.TIME_CHECK_INTERVAL_MS - (ApptentiveConstants.Values.TIME_CHECK_INTERVAL_MS * ApptentiveConstants.Values.TIME_CHECK_VARIANCE)
    private val maxTimeSinceCheck: Double =
        ApptentiveConstants.Values.TIME_CHECK_INTERVAL_MS + (ApptentiveConstants.Values.TIME_CHECK_INTERVAL_MS * ApptentiveConstants.Values.TIME_CHECK_VARIANCE)
    private var lastPosition: Long = 0

    //Have we reported the 75% or 90%  view number
    private var reported75: Boolean = false
    private var reported90: Boolean = false

    private val timecodeRunnable: Runnable = object : Runnable {
        override fun run() {
            context?.let { contextNotNull ->

                if (::player.isInitialized) {

                    val currentPosition = player.currentPosition

                    if (player.duration >= 0) {

                        val percentage =
                            currentPosition.toFloat() * 100.0 / player.duration.toFloat()

                        val diffTime: Double =
                            (currentPosition - lastPosition).toFloat().toDouble()

                        // True when the position moved outside 900 to 1100 ms since the last tick,
                        // as after a seek or stall; for example, a move from 30000 to 45000 gives
                        // true.
                        val playerPerform =
                            (diffTime < minTimeSinceCheck || diffTime > maxTimeSinceCheck)

                        if (percentage >= 90 && !reported90) {
                            if (!playerPerform) {
                                AnalyticsManager.trackVideoReached90Percent(contextNotNull)
                            }
                            // Setting reported75 as well means a jump straight past 90% never
                            // sends a late 75% event.
                            reported90 = true
                            reported75 = true
                        }

                        if (percentage >= 75 && !reported75) {
                            if (!playerPerform) {
                                AnalyticsManager.trackVideoReached75Percent(contextNotNull)
                            }
                            reported75 = true
                        }
                    }
                    lastPosition = currentPosition
                }

                //If we've reported both then no longer schedule any further checks
                if (!reported75 || !reported90) {
                    // The runnable reschedules itself until both milestones are done; without a
                    // context, no further tick is posted.
                    timecodeHandler.postDelayed(
                        this,
                        ApptentiveConstants.Values.TIME_CHECK_INTERVAL_MS
                    )
                }
            }
        }
    }

    fun onVideoPlayed() {
        // Removing first keeps only one polling chain alive.
        timecodeHandler.removeCallbacks(timecodeRunnable)
        timecodeHandler.post(timecodeRunnable)
    }

    fun onVideoPaused() {
        timecodeHandler.removeCallbacks(timecodeRunnable)
    }

    fun beginSession(player: Player, skipToMs: Long) {
        this.player = player
        reported75 = false
        reported90 = false
        lastPosition = skipToMs
    }


}
