/*
 * Promotion kinds, each paired with the string value it reports.
 */
package com.selvotra.mtodplay.analytics

enum class PromotionType(val value: String) {
    CampaignPromo("promo"),
    InternalPromo("internal-promo")
}
