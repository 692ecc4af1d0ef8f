/*
 * Payload nested in SubscriptionUpdateRequest, holding an Int active value and a Long
 * platformExpTime.
 */
package com.selvotra.mtodplay.lib.restapi.models.subscriptions.update

data class Data(
    val active: Int,
    val platformExpTime: Long
)
