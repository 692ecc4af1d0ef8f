/*
 * Wraps a Play Billing client for subscriptions: it connects with a bounded number of retries,
 * queries subscription details, lists and acknowledges owned purchases, and launches the purchase
 * flow. connectToBilling hands the private state listener to the client, which sets clientState
 * and reports each outcome to the BillingSetup callback. New purchases from the flow go to the
 * PurchasesUpdatedListener passed in, not to this class. None of the query or flow methods read
 * clientState, so callers must wait for READY themselves.
 */
package com.selvotra.mtodplay.billing

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import timber.log.Timber

class BillingCore(context: Context, val billingSetup: BillingSetup, purchasesUpdatedListener: PurchasesUpdatedListener) {

    /**
     * Counts disconnects over the object's whole life and is never reset here; with a limit of 5,
     * disconnects one to four each trigger a retry and the fifth gives up.
     */
    var reConnections = 0

    val maxReConnections = 5

    enum class ClientState {
        NOT_READY, READY, ERROR
    }

    val billingClient =
        BillingClient.newBuilder(context).setListener(purchasesUpdatedListener).enablePendingPurchases().build()

    var clientState = ClientState.NOT_READY

    interface BillingSetup {
        fun onBillingSetupFinished(billingResult: BillingResult?, newClientState: ClientState)
    }

    fun connectToBilling() {
        billingClient.startConnection(billingStateListener)
    }

    /**
     * Holds the connection outcome on clientState before notifying the callback, so the callback
     * sees the new state through either its argument or the field.
     */
    private val billingStateListener = object : BillingClientStateListener {
        override fun onBillingSetupFinished(billingResult: BillingResult) {
            clientState =
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) ClientState.READY else {
                    Timber.e(
                        "billing setup error: ${billingResult.responseCode} / ${billingResult.debugMessage}"
                    )
                    ClientState.ERROR
                }
            billingSetup.onBillingSetupFinished(billingResult, clientState)
        }

        override fun onBillingServiceDisconnected() {
            Timber.w("billing disconnect")
            clientState = ClientState.NOT_READY
            reConnections++
            if (reConnections < maxReConnections) {
                // Waits half a second on the callback's thread before reconnecting, and reuses
                // this same listener so retries keep counting.
                Thread.sleep(500)
                Timber.w("restarting the connection to billing")
                billingClient.startConnection(this)
            } else {
                clientState = ClientState.ERROR
                Timber.e("gave up on billing")
                // A null result tells the callback that retries ran out, not that the client
                // reported a setup error.
                billingSetup.onBillingSetupFinished(null, clientState)
            }
        }
    }

    fun getAllSubscriptionsAsync(skuList: List<String>, lambda: (BillingResult, List<SkuDetails>?) -> Unit) {
        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS)
        // The result and list are passed on unchanged, so the list may be null when the query
        // fails.
        billingClient.querySkuDetailsAsync(
            params.build()
        ) { billingResult, skuDetailsList ->
            lambda.invoke(billingResult, skuDetailsList)
        }
    }

    fun getUserSubscriptions(): Purchase.PurchasesResult {
        // Synchronous query; acknowledging each returned purchase is a side effect of simply
        // reading the user's subscriptions.
        val queryResult = billingClient.queryPurchases(BillingClient.SkuType.SUBS)
        queryResult.purchasesList?.forEach { purchase ->
            acknowledgePurchase(purchase)
        }
        return queryResult
    }

    fun launchBillingFlow(activity: Activity, skuDetails: SkuDetails) {
        billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build())
    }

    fun acknowledgePurchase(purchase: Purchase) {
        Timber.d("INSTRUMENTED_TEST: ACK purchase: $purchase")
        // Pending purchases and already-acknowledged ones are skipped, so calling this again on
        // the same purchase sends nothing.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED &&
            !purchase.isAcknowledged
        ) {
            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(
                purchase.purchaseToken
            ).build()
            val acknowledgePurchaseResponseListener =
                AcknowledgePurchaseResponseListener { Timber.i("Purchase has been acknowledged") }
            billingClient.acknowledgePurchase(
                acknowledgePurchaseParams,
                acknowledgePurchaseResponseListener
            )
        }
    }
}
