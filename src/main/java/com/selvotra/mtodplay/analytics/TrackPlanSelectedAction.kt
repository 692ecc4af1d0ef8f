/*
 * Logs the selected plans, then passes the list of string pairs unchanged to Adobe's plan-selected
 * tracking.
 */
package com.selvotra.mtodplay.analytics

import com.selvotra.mtodplay.analytics.adobe.AdobeTrackingManager
import timber.log.Timber

internal class TrackPlanSelectedAction(private val plans: List<Pair<String, String>>) : () -> Unit {
    override fun invoke() {
        Timber.d("INSTRUMENTED_TEST: trackPlanSelected $plans")
        AdobeTrackingManager.trackPlanSelected(plans)
    }
}
