/*
 * Sends a promotion call-to-action click to Adobe with its promotion type and campaign identifier;
 * no log line is written.
 */
package com.selvotra.mtodplay.analytics

import com.selvotra.mtodplay.analytics.adobe.AdobeTrackingManager

internal class TrackPromoCtaClickedAction(private val promotionType: PromotionType, private val campaignIdentifier: String) : () -> Unit {
    override fun invoke() {
        AdobeTrackingManager.trackPromoCTAClicked(promotionType, campaignIdentifier)
    }
}
