/*
 * When invoked, logs a debug line, then records the "show_saved" event with Apptentive; a null
 * context skips only the Apptentive call.
 */
package com.selvotra.mtodplay.analytics

import android.content.Context

import com.apptentive.android.sdk.Apptentive

import timber.log.Timber

internal class TrackUserBookmarkedShow(private val context: Context?)  : () -> Unit {

    override fun invoke() {
        Timber.d("INSTRUMENTED_TEST: trackUserBookmarkedShow")

        context?.let { Apptentive.engage(context, "show_saved") }
    }

}
