/*
 * Immutable record of one subscription, returned inside DataX, with user, plan and platform
 * receipt fields and with times held as both Strings and Longs.
 */
package com.selvotra.mtodplay.lib.restapi.models.subscriptions.update

/**
 * Five fields are typed Any, so reading them needs a cast or type check; active and cancelled are
 * Ints.
 */
data class Subscription(
    val active: Int,
    val cancelled: Int,
    val createdTime: String,
    val digitalMagISSN: Any,
    val id: Int,
    val physicalItem1: Any,
    val physicalItem2: Any,
    val physicalItem3: Any,
    val planId: String,
    val platformExpTime: Long,
    val platformLastCheck: Long,
    val platformName: String,
    val platformReceiptId: String,
    val platformSku: String,
    val platformUserId: String,
    val printMagId: Any,
    val updatedTime: String,
    val userId: Int,
    val zuoraReceiptId: String
)
