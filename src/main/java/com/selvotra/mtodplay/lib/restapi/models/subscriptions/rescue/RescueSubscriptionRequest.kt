/*
 * Groups janrainUUID, platform, productId and receipt as the rescue request's string fields.
 */
package com.selvotra.mtodplay.lib.restapi.models.subscriptions.rescue

data class RescueSubscriptionRequest(
    val janrainUUID: String,
    val platform: String,
    val productId: String,
    val receipt: String
)
