/*
 * Matches backend price plans to Play Store entries by comparing each plan's inAppStoreId with the
 * entry's sku, and formats a plan's price for display. Both matching methods keep the order of the
 * plan list, drop plans with no matching Play entry and ignore Play entries that no plan names.
 */
package com.selvotra.mtodplay.billing

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicPricePlan
import kotlin.math.pow

class SubscriptionUtils {
    fun getIntersection(
        motorTrend: List<SonicPricePlan>,
        google: List<SkuDetails>
    ): List<SubscriptionPair> {
        return motorTrend.mapNotNull { motorTrendPlan ->
            // Map the MT plans to Google plans
            val googleSubscription = google.firstOrNull { it.sku == motorTrendPlan.inAppStoreId }
            // If there is a corresponding GPlan, create a SubscriptionPair
            if (googleSubscription != null) {
                SubscriptionPair(motorTrendPlan, googleSubscription)
            } else {
                null
            }
        }
    }

    fun getPurchasesIntersection(
        sonicPricePlans: List<SonicPricePlan>,
        google: List<Purchase>
     ) : List<PurchasePair> {
        // Same matching rule as getIntersection, applied to owned purchases instead of store
        // listings.
        return sonicPricePlans.mapNotNull { motorTrendPlan ->
            // Map the MT plans to Google plans
            val googlePurchase = google.firstOrNull { it.sku == motorTrendPlan.inAppStoreId }
            // If there is a corresponding GPlan, create a PurchasePair
            if (googlePurchase != null) {
                PurchasePair(motorTrendPlan, googlePurchase)
            } else {
                null
            }
        }
    }

    /**
     * Returns an empty string when the plan or its price is null.
     */
    fun getHumanReadablePrice(sonicPricePlan: SonicPricePlan?) : String {
        val price = sonicPricePlan?.price
        if (sonicPricePlan != null &&
            price != null) {
            val amountInCents = price.toInt()
            // Scales the minor-unit amount by the currency's decimal places: 1999 with 2 decimal
            // points gives 19.99, shown as "title : 19.99 currency"; with 0 decimal points the
            // Double prints as 1999.0.
            val amount = amountInCents / 10.0.pow(sonicPricePlan.currencyDecimalPoints.toDouble())

            val title = sonicPricePlan.title
            return "$title : $amount ${sonicPricePlan.currency}"
        } else {
            return ""
        }
    }

    /**
     * Keeps a backend plan together with its matched Play entry so callers can read both.
     */
    data class SubscriptionPair(val motorTrendSubscription: SonicPricePlan, val googleSubscription: SkuDetails)
    data class PurchasePair(val sonicPricePlan: SonicPricePlan, val googlePurchase: Purchase)
}
