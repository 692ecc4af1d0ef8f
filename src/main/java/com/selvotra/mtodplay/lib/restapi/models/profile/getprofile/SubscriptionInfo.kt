/*
 * Holds one subscription record as plain fields: integer status values, time strings and Longs,
 * identifiers, and platform details.
 */
package com.selvotra.mtodplay.lib.restapi.models.profile.getprofile

/**
 * The four physicalItem, digitalMagISSN and printMagId fields are typed Any, so any non-null value
 * fits them.
 */
data class SubscriptionInfo (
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
