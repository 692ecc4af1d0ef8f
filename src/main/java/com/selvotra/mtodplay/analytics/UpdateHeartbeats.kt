/*
 * Sends one heartbeat to AdobeTrackingManager: the current playhead, then quality-of-experience
 * figures. Bitrate and frame rate come from the player's current video format. Time-to-start and
 * dropped frames are read from counters kept on AnalyticsManager.
 */
package com.selvotra.mtodplay.analytics

import com.google.android.exoplayer2.SimpleExoPlayer
import com.selvotra.mtodplay.analytics.adobe.AdobeTrackingManager

import kotlin.math.round

import timber.log.Timber

internal class UpdateHeartbeats(private val player: SimpleExoPlayer): Runnable {

    override fun run() {
        // Adobe heartbeat - updates playhead
        val playhead: Double = (player.currentPosition / 1000.0)
        AdobeTrackingManager.updateCurrentPlayhead(playhead)

        // Adobe QoE
        val currentVideoQualityBitrate = player.videoFormat?.bitrate?.toLong() ?: 0L
        val currentVideoQualityTimeToStart = AnalyticsManager.videoTimeToStart
        val currentFrameRateFloat = player.videoFormat?.frameRate ?: 0f
        // Fall back to 24 fps when the frame rate is not positive
        val currentFPS = if (currentFrameRateFloat <= 0) 24.0 else currentFrameRateFloat.toDouble()
        // Rounds to two decimals: 29.97003 fps gives round(2997.003) = 2997, divided by 100 is
        // 29.97.
        val currentFrameRate = (round(currentFPS * 100) / 100)
        val currentDroppedFrames = AnalyticsManager.droppedFrames
        AdobeTrackingManager.updateQoE(currentVideoQualityBitrate, currentVideoQualityTimeToStart, currentFrameRate, currentDroppedFrames)

        Timber.d("INSTRUMENTED_TEST: updateHeartbeats $currentVideoQualityBitrate $currentVideoQualityTimeToStart $currentFrameRate $currentDroppedFrames $playhead")
    }

}
