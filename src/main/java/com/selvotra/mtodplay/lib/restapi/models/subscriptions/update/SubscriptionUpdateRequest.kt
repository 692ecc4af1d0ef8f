/*
 * Pairs a Data payload with a subscriptionName string for an update request.
 */
package com.selvotra.mtodplay.lib.restapi.models.subscriptions.update

data class SubscriptionUpdateRequest(
    val data: Data,
    val subscriptionName: String
)
