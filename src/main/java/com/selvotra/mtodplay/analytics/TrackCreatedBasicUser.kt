/*
 * A stateless singleton task whose invocation logs and then notifies the Kochava handler that a
 * basic user was created.
 */
package com.selvotra.mtodplay.analytics

import com.selvotra.mtodplay.analytics.kochava.KochavaHandler
import timber.log.Timber

/**
 * Tracks creation of a basic user.
 */
internal object TrackCreatedBasicUser : () -> Unit {
    override fun invoke() {
        Timber.d("INSTRUMENTED_TEST: trackCreatedBasicUser")
        KochavaHandler.createdBasicUser()
    }
}
