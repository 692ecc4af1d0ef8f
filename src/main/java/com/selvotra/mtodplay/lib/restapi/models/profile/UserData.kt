/*
 * Holds a user's profile fields and subscription list, marked java.io.Serializable so instances
 * can go through Java serialization.
 */
package com.selvotra.mtodplay.lib.restapi.models.profile

import com.selvotra.mtodplay.lib.restapi.models.profile.getprofile.SubscriptionInfo
import java.io.Serializable

data class UserData (
    val country: String,
    val displayName: String,
    val email: String,
    val firstName: String,
    val id: Int,
    val janrainId: Int,
    val janrainUUID: String,
    val lastName: String,
    val preferences: List<Any?>,
    val subscriptionInfo: List<SubscriptionInfo>,
    val zipCode: String,
    val zuoraAccountId: String,
    val zuoraAccountKey: String
): Serializable
