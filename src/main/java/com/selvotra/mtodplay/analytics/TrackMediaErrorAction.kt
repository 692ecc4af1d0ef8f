/*
 * Logs the error ID given at construction, then forwards it to Adobe as a media error.
 */
package com.selvotra.mtodplay.analytics

import com.selvotra.mtodplay.analytics.adobe.AdobeTrackingManager
import timber.log.Timber

internal class TrackMediaErrorAction(private val errorID: String) : () -> Unit {
    override fun invoke() {
        Timber.d("INSTRUMENTED_TEST: trackMediaError $errorID")
        AdobeTrackingManager.trackMediaError(errorID)
    }
}
