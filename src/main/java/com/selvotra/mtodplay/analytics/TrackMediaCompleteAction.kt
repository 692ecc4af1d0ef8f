/*
 * Reports that a video finished: logs the current analytics video, sends media-complete to Adobe,
 * then engages the Apptentive video_complete event only when a context was given.
 */
package com.selvotra.mtodplay.analytics

import android.content.Context
import com.apptentive.android.sdk.Apptentive
import com.selvotra.mtodplay.analytics.adobe.AdobeTrackingManager
import timber.log.Timber

internal class TrackMediaCompleteAction(private val context: Context?) : () -> Unit {
    override fun invoke() {
        Timber.d("INSTRUMENTED_TEST: trackMediaComplete ${AnalyticsManager.analyticsVideo}")
        AdobeTrackingManager.trackMediaComplete()
        if (context != null) Apptentive.engage(context, "video_complete")
    }
}
