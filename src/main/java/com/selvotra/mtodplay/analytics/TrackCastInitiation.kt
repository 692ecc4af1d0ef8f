/*
 * Holds a cast device and a video analytics id and, when invoked, logs them and forwards both
 * unchanged to the Adobe cast initiation tracker.
 */
package com.selvotra.mtodplay.analytics

import com.selvotra.mtodplay.analytics.adobe.AdobeTrackingManager
import timber.log.Timber

/**
 * Tracks cast initiation.
 */
internal class TrackCastInitiation(private val castDevice: String, private val videoAnalyticsId: String) : () -> Unit {
    override fun invoke() {
        Timber.d("INSTRUMENTED_TEST: trackCastInitiation $castDevice $videoAnalyticsId")
        AdobeTrackingManager.trackCastInitiation(castDevice, videoAnalyticsId)
    }
}
