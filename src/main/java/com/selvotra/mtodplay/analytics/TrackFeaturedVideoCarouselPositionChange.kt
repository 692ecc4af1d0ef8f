/*
 * Reports a featured carousel flipper move to Adobe with the last page and section, the old and
 * new indices, and a title.
 */
package com.selvotra.mtodplay.analytics

import com.selvotra.mtodplay.analytics.adobe.AdobeTrackingManager
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicCollectionItem
import kotlin.jvm.internal.Ref
import timber.log.Timber

/**
 * Tracks change of flipper position on the featured video carousel.
 */
internal class TrackFeaturedVideoCarouselPositionChange(
    private val newIndex: Int,
    private val flipperItem: SonicCollectionItem,
    private val oldIndex: Ref.IntRef,
    private val title: String
) : () -> Unit {
    override fun invoke() {
        Timber.d("INSTRUMENTED_TEST: trackFeaturedVideoCarouselPositionChange $newIndex ${flipperItem.title}")
        // oldIndex is read from the shared IntRef at invoke time, so writes made to it before then
        // change the reported value. flipperItem only feeds the log.
        AdobeTrackingManager.trackFeaturedVideoCarouselPositionChange(
            AnalyticsManager.lastAdobePage,
            AnalyticsManager.lastAdobeSection,
            oldIndex.element,
            newIndex,
            title
        )
    }
}
