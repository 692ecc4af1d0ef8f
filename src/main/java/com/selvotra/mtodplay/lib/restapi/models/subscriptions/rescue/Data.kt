/*
 * Payload of RescueSubscriptionResponse: expiration, platform receipt id and product id.
 */
package com.selvotra.mtodplay.lib.restapi.models.subscriptions.rescue

data class Data(
    val expiration: Long,
    val platformReceiptId: String,
    val productId: String
)
