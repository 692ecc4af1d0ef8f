package com.selvotra.mtodplay.analytics

import com.selvotra.mtodplay.analytics.adobe.AdobeTrackingManager
import timber.log.Timber

/**
 * Reports seek completion to Adobe; takes no position or metadata.
 */
internal object TrackSeekEndAction : () -> Unit {
    override fun invoke() {
        Timber.d("INSTRUMENTED_TEST: trackSeekEnd")
        AdobeTrackingManager.trackMediaSeekComplete()
    }
}
