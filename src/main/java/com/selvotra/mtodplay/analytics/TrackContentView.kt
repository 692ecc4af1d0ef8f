/*
 * Invoking it sends the wrapped content view's page, section, content type, sub-section and extra
 * properties to Adobe. It then engages an Apptentive event for homepage views.
 */
package com.selvotra.mtodplay.analytics

import com.apptentive.android.sdk.Apptentive
import com.selvotra.mtodplay.analytics.adobe.AdobeTrackingManager
import com.selvotra.mtodplay.lib.analytics.adobe.AdobeTrackingPageViews
import timber.log.Timber

/**
 * Tracks views of pages and sections.
 * Views of the homepage also engage the Apptentive "went_home" event.
 */
internal class TrackContentView(private val contentView: ContentView) : () -> Unit {
    override fun invoke() {
        Timber.d("INSTRUMENTED_TEST: $contentView")
        AdobeTrackingManager.trackContentView(
            contentView.pageName,
            contentView.sectionName,
            contentView.contentType,
            contentView.subSection,
            contentView.extraProperties
        )
        // The Apptentive step needs a context and is skipped when there is none. The page name is
        // matched against the homepage value ignoring case.
        contentView.context?.let { context ->
            if (contentView.pageName.equals(AdobeTrackingPageViews.Homepage.value, true)) {
                Apptentive.engage(context, "went_home")
            }
        }
    }
}
