/*
 * Reports a sign-up start to Adobe with a button name and a page view, both derived from where the
 * sign-up button was.
 */
package com.selvotra.mtodplay.analytics

import com.selvotra.mtodplay.analytics.AnalyticsManager.PageName
import com.selvotra.mtodplay.analytics.adobe.AdobeTrackingManager
import com.selvotra.mtodplay.lib.analytics.adobe.AdobeTrackingPageViews
import timber.log.Timber

internal class TrackStartSignUpAction(private val signUpButtonLocation: PageName?) : () -> Unit {
    override fun invoke() {
        Timber.d("INSTRUMENTED_TEST: trackStartSignUp $signUpButtonLocation")

        // Only the three onboarding positions have a name; any other location, null included,
        // gives an empty string.
        val buttonName = when (signUpButtonLocation) {
            PageName.OnboardingTop -> "mod: subscription: cta: free trial top"
            PageName.OnboardingMiddle -> "mod: subscription: cta: free trial middle"
            PageName.OnboardingBottom -> "mod: subscription: cta: free trial bottom"
            else -> ""
        }

        // Onboarding positions map to the welcome paywall page view, and everything else, null
        // included, maps to login; e.g. OnboardingMiddle gives the middle free trial name with
        // WelcomePaywall.
        val pageView = when (signUpButtonLocation) {
            PageName.OnboardingTop,
            PageName.OnboardingMiddle,
            PageName.OnboardingBottom,
            -> AdobeTrackingPageViews.WelcomePaywall.value
            else -> AdobeTrackingPageViews.Login.value
        }

        AdobeTrackingManager.trackStartSignUp(buttonName, pageView)
    }
}
