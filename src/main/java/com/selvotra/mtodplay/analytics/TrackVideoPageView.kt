/*
 * Captures season and show names at construction; each invoke logs them and passes them, in that
 * order, to AdobeTrackingManager.trackVideoPageView.
 */
package com.selvotra.mtodplay.analytics

import com.selvotra.mtodplay.analytics.adobe.AdobeTrackingManager

import timber.log.Timber

internal class TrackVideoPageView(private val seasonName: String,
                                  private val showName: String)  : () -> Unit {

    override fun invoke() {
        Timber.d("INSTRUMENTED_TEST: trackVideoPageView $seasonName $showName")
        AdobeTrackingManager.trackVideoPageView(seasonName, showName)
    }

}
