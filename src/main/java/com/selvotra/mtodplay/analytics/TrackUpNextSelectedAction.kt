/*
 * Engages the Apptentive upnext_selected event on each invoke; with a null context, only the log
 * line is written.
 */
package com.selvotra.mtodplay.analytics

import android.content.Context
import com.apptentive.android.sdk.Apptentive
import timber.log.Timber

internal class TrackUpNextSelectedAction(private val context: Context?) : () -> Unit {
    override fun invoke() {
        Timber.d("INSTRUMENTED_TEST: trackUpNextSelected")
        if (context != null) Apptentive.engage(context, "upnext_selected")
    }
}
