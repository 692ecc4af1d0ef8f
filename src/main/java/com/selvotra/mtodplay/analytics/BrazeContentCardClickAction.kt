/*
 * Action that logs a Braze content card click and forwards its title and URL to
 * AdobeTrackingManager unchanged, with no page or section attached.
 */
package com.selvotra.mtodplay.analytics

import com.selvotra.mtodplay.analytics.adobe.AdobeTrackingManager
import timber.log.Timber

internal class BrazeContentCardClickAction(
    private val brazeContentCardTitle: String,
    private val brazeContentCardUrl: String
) : () -> Unit {
    override fun invoke() {
        Timber.d("INSTRUMENTED_TEST: trackBrazeContentCardClick $brazeContentCardTitle $brazeContentCardUrl")
        AdobeTrackingManager.trackBrazeContentCardClick(brazeContentCardTitle, brazeContentCardUrl)
    }
}
