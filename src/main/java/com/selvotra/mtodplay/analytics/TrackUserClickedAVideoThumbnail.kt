/*
 * When invoked, logs a debug line, then records the "video_selected" event with Apptentive; a null
 * context skips only the Apptentive call.
 */
package com.selvotra.mtodplay.analytics

import android.content.Context

import com.apptentive.android.sdk.Apptentive

import timber.log.Timber

internal class TrackUserClickedAVideoThumbnail(private val context: Context?) : () -> Unit {

    override fun invoke() {
        Timber.d("INSTRUMENTED_TEST: trackUserClickedAVideoThumbnail")
        context?.let { Apptentive.engage(context, "video_selected") }
    }

}
