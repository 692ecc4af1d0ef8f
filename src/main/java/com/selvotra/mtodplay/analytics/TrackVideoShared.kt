/*
 * When invoked, logs a debug line, then records "video_shared" with Apptentive; a null context
 * skips only that call.
 */
package com.selvotra.mtodplay.analytics

import android.content.Context

import com.apptentive.android.sdk.Apptentive

import timber.log.Timber

internal class TrackVideoShared(private val context: Context?) : () -> Unit {

    override fun invoke() {
        Timber.d("INSTRUMENTED_TEST: trackVideoShared")

        context?.let { Apptentive.engage(context, "video_shared") }
    }
}
