/*
 * Reports the start of a seek to Adobe, using the playback position taken from the ExoPlayer event
 * time.
 */
package com.selvotra.mtodplay.analytics

import android.content.Context
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.selvotra.mtodplay.analytics.adobe.AdobeTrackingManager
import com.selvotra.mtodplay.api.VideoMetaData
import timber.log.Timber

/**
 * Adobe receives params; videoMetaData appears only in the log line.
 */
internal class TrackSeekStartedAction(
    private val params: VideoMetaData,
    private val analyticsContext: Context,
    private val videoMetaData: VideoMetaData,
    private val programmaticSeekInProgress: Boolean,
    private val eventTime: AnalyticsListener.EventTime
) : () -> Unit {
    override fun invoke() {
        Timber.d(
            "INSTRUMENTED_TEST: trackSeekStarted ${videoMetaData} ${programmaticSeekInProgress} ${eventTime}"
        )
        // The position is sent as decimal milliseconds text, e.g. "90500" for 1:30.5. The last
        // argument is false while a programmatic seek is in progress and true otherwise.
        AdobeTrackingManager.trackMediaSeekStart(
            analyticsContext,
            params,
            eventTime.currentPlaybackPositionMs.toString(),
            !programmaticSeekInProgress
        )
    }
}
