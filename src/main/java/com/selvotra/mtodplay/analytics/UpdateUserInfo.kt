/*
 * Holds a user's ids, plan, subscription status and anonymous flag together.
 */
package com.selvotra.mtodplay.analytics

data class UpdateUserInfo(
    val userId: String?,
    val pricePlanID: String?,
    val subscriptionId: String?,
    val subscriptionStatus: String?,
    val isAnonymous: Boolean
)
