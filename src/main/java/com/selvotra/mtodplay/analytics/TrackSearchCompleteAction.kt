/*
 * Records a finished search: stores the query and both result counts on AnalyticsManager, then
 * reports the query with the combined count to Adobe as an action and as a state.
 */
package com.selvotra.mtodplay.analytics

import com.selvotra.mtodplay.analytics.adobe.AdobeTrackingManager
import timber.log.Timber

internal class TrackSearchCompleteAction(
    private val searchQuery: String,
    private val showResultCount: Int,
    private val episodeResultCount: Int
) : () -> Unit {
    override fun invoke() {
        Timber.d(
            "INSTRUMENTED_TEST: trackSearchComplete $searchQuery $showResultCount $episodeResultCount"
        )
        // These overwrite the previous search's values on the shared manager.
        AnalyticsManager.lastSearchTerm = searchQuery
        AnalyticsManager.showResultCount = showResultCount
        AnalyticsManager.episodeResultCount = episodeResultCount

        // Adobe gets only the total; e.g. 3 shows and 12 episodes give 15.
        val totalResultCount = showResultCount + episodeResultCount

        AdobeTrackingManager.trackSearchAction(searchQuery, totalResultCount)
        AdobeTrackingManager.trackSearchState(searchQuery, totalResultCount)
    }
}
