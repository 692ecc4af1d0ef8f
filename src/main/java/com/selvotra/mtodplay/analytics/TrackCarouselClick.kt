/*
 * Wraps one carousel click as a task that, when invoked, sends the click to Adobe with the last
 * tracked page and may add a search-result event. The page, search term and result counts are read
 * from AnalyticsManager at invoke time, not at construction.
 */
package com.selvotra.mtodplay.analytics

import com.selvotra.mtodplay.analytics.adobe.AdobeTrackingManager
import com.selvotra.mtodplay.analytics.models.CarouselClick
import com.selvotra.mtodplay.lib.analytics.adobe.AdobeTrackingPageViews
import timber.log.Timber

/**
 * Tracks carousel clicks.
 * On the search results detail page with a known search term, the click is also tracked as a search result click.
 */
internal class TrackCarouselClick(private val carouselClick: CarouselClick) : () -> Unit {
    override fun invoke() {
        Timber.d("INSTRUMENTED_TEST: $carouselClick")
        AdobeTrackingManager.trackCarouselClick(
            AnalyticsManager.lastAdobePage,
            carouselClick.moduleType,
            carouselClick.moduleName,
            carouselClick.verticalPosition,
            carouselClick.contentRanking,
            carouselClick.detailedElementTitle,
            carouselClick.clickMetadata
        )
        // No search-result event is sent when the click carries no search metadata.
        carouselClick.clickMetadata?.searchMetaData?.let {
            // The search event is sent only on the search results detail page while a search term
            // is set. Video results report episodeResultCount, and all other results report
            // showResultCount.
            if (AnalyticsManager.lastAdobePage == AdobeTrackingPageViews.SearchResultsDetail.value && AnalyticsManager.lastSearchTerm != null) {
                AdobeTrackingManager.trackSearchResultCarouselClick(
                    it.isVideo,
                    it.title,
                    carouselClick.contentRanking,
                    AnalyticsManager.lastSearchTerm!!,
                    if (it.isVideo) AnalyticsManager.episodeResultCount else AnalyticsManager.showResultCount
                )
            }
        }
    }
}
