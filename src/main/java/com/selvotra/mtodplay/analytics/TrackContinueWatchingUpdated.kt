/*
 * Invoking it only writes the position and the optional interval to the debug log; no tracker
 * receives anything.
 */
package com.selvotra.mtodplay.analytics

import timber.log.Timber

/**
 * Logs continue watching updates.
 */
internal class TrackContinueWatchingUpdated(private val positionToReport: Long, private val interval: Long?) : () -> Unit {
    override fun invoke() {
        Timber.d("INSTRUMENTED_TEST: trackContinueWatchingUpdated:: $positionToReport $interval")
    }
}
