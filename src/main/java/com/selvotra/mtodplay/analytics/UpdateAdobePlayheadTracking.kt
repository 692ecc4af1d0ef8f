/*
 * Starts the once-a-second heartbeat for a new video. It zeroes the time-to-start and
 * dropped-frame counters on AnalyticsManager, then stores an RxJava interval that calls
 * AnalyticsManager.updateHeartbeats with the activity and player on each tick.
 */
package com.selvotra.mtodplay.analytics

import androidx.fragment.app.FragmentActivity

import com.google.android.exoplayer2.SimpleExoPlayer

import io.reactivex.rxjava3.core.Observable

import java.util.concurrent.TimeUnit

internal class UpdateAdobePlayheadTracking(private val activity: FragmentActivity,
                                           private val player: SimpleExoPlayer)  : () -> Unit {

    override fun invoke() {
        // Once a video starts, receive a heartbeat every second to update playhead position & droppedFrames
        AnalyticsManager.videoTimeToStart = 0.0
        AnalyticsManager.droppedFrames = 0L
        // Disposing the old subscription first keeps a repeated invoke from leaving two tickers
        // running.
        AnalyticsManager.analyticsUpdateSub?.dispose()
        AnalyticsManager.analyticsUpdateSub = Observable.interval(1, TimeUnit.SECONDS)
                .subscribe {
                    activity.let { AnalyticsManager.updateHeartbeats(activity, player) }
                }
    }

}
