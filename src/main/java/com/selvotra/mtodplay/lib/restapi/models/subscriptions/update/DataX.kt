/*
 * Wraps a single Subscription as the data part of SubscriptionUpdateResponse.
 */
package com.selvotra.mtodplay.lib.restapi.models.subscriptions.update

data class DataX(
    val subscription: Subscription
)
