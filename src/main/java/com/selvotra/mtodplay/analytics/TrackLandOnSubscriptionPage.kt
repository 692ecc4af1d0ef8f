/*
 * A stateless singleton task whose invocation logs and then notifies the Kochava handler that the
 * subscription page was reached.
 */
package com.selvotra.mtodplay.analytics

import com.selvotra.mtodplay.analytics.kochava.KochavaHandler
import timber.log.Timber

/**
 * Tracks the landing of the subscription page.
 */
internal object TrackLandOnSubscriptionPage : () -> Unit {
    override fun invoke() {
        Timber.d("INSTRUMENTED_TEST: trackLandOnSubscriptionPage")
        KochavaHandler.landOnSubscriptionPage()
    }
}
