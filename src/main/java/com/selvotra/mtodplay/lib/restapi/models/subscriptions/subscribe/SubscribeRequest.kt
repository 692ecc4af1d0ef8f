/*
 * Subscribe request fields: packageName, platform, productId, receipt and both zuora rate-plan
 * ids, all non-null strings.
 */
package com.selvotra.mtodplay.lib.restapi.models.subscriptions.subscribe

data class SubscribeRequest(
    val packageName: String,
    val platform: String,
    val productId: String,
    val receipt: String,
    val zuoraRatePlanChargeId: String,
    val zuoraRatePlanId: String
)
