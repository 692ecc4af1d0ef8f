/*
 * Upsell modal kinds sent in DisplayUpsellModal events; the watchlist button sends
 * PREMIUM_FEATURE.
 */
package com.selvotra.mtodplay.ui.menus

enum class UpsellModalType {
    PREMIUM_VIDEO,
    PREMIUM_FEATURE,
    POST_ROLL,
    REGISTERED_WITHOUT_ENTITLEMENT,
    BANNER,
    MY_STUFF
}
