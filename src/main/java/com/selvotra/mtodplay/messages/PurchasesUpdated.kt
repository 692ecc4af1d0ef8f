package com.selvotra.mtodplay.messages

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

/**
 * Message sent when purchases have been updated, carrying the billing result and the purchases, if any.
 */
data class PurchasesUpdated(val billingResult : BillingResult, val purchases : List<Purchase>? )
