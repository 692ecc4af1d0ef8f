/*
 * Holds the element-name strings for sign-in, subscription prompts, notification settings and the
 * upsell modal.
 */
package com.selvotra.mtodplay.lib.analytics.adobe

object AdobeTrackingElementNames {

    /**
     * Private, and interpolated into the three SignUpButton constants, giving "mod: subscription:
     * cta: free trial top"; the two banners below spell the prefix out, so they won't follow a
     * change here.
     */
    private const val Subscription = "mod: subscription"

    const val LinkO = "lnk_o"

    const val SignIn = "mod: SignIn"

    const val SignUpButtonTop = "$Subscription: cta: free trial top"
    const val SignUpButtonMiddle = "$Subscription: cta: free trial middle"
    const val SignUpButtonBottom = "$Subscription: cta: free trial bottom"

    const val EffUnlockPremiumBanner = "mod: subscription: sticky-cta:eff-unlock-premium"
    const val ExploreForFreeBanner = "mod: subscription: avod: front-porch: test-drive"

    const val AlertContentCard = "mod:Settings:Notification:"
    const val EffModalView = "mod:system:eff-upsell-modal"
    const val EffModal = "mod:system:eff-upsell-modal:unlock-subscribe-CTA"
    const val EffModalDismiss = "mod:system:eff-upsell-modal:close"
}
