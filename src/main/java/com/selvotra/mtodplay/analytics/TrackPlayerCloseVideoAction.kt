/*
 * Engages the Apptentive close_video event on each invoke; with a null context, only the log line
 * is written.
 */
package com.selvotra.mtodplay.analytics

import android.content.Context
import com.apptentive.android.sdk.Apptentive
import timber.log.Timber

internal class TrackPlayerCloseVideoAction(private val context: Context?) : () -> Unit {
    override fun invoke() {
        Timber.d("INSTRUMENTED_TEST: trackPlayerCloseVideo")
        if (context != null) Apptentive.engage(context, "close_video")
    }
}
