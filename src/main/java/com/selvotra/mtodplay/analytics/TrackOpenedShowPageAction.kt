/*
 * Reports opening a show's page to Kochava with the show's name, ID and primary channel name,
 * after logging those same three values.
 */
package com.selvotra.mtodplay.analytics

import com.selvotra.mtodplay.analytics.kochava.KochavaHandler
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicShow
import timber.log.Timber

internal class TrackOpenedShowPageAction(private val show: SonicShow) : () -> Unit {
    override fun invoke() {
        Timber.d("INSTRUMENTED_TEST: trackOpenedShowPage ${show.name} ${show.id} ${show.primaryChannel.name}")
        KochavaHandler.openedShowPage(show.name, show.id, show.primaryChannel.name)
    }
}
