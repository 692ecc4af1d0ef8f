/*
 * Defines the data shapes for a login exchange. LoginRequest carries the credentials out.
 * LoginReturn wraps the reply with a success flag, an Err and a Data holding a Token and the User
 * record. User nests a list of SubscriptionInfo. The outer Profile class holds no state and only
 * groups these types.
 */
package com.selvotra.mtodplay.lib.restapi.models.profile.login

import com.selvotra.mtodplay.lib.restapi.models.halogen.Err

class Profile {

    /**
     * Both fields are var, so the credentials can be reassigned after construction.
     */
    data class LoginRequest (
        var email: String,
        var password: String
    )

    /**
     * All three properties are non-null and have no defaults, so every one must be supplied when
     * constructing.
     */
    data class LoginReturn (
            val data: Data,
            val err: Err,
            val success: Boolean
    )

    data class Data (
            val token: Token,
            val userData: User
    )

    data class Token (
            val value: String,
            val expiration: Long
    )


    /**
     * zipCode and country are the only nullable fields here; the remaining properties must be
     * supplied non-null.
     */
    data class User (
            var email: String,
            var subscriptionInfo:List<SubscriptionInfo>,
            var janrainId:Float,
            var janrainUUID:String,
            var displayName:String,
            var lastName:String,
            var firstName:String,
            var zipCode:String?,
            var country:String?,
            var zuoraAccountId:String,
            var zuoraAccountKey:String,
            val id: Int,
            val preferences: List<String>
    )

    /**
     * cancelled and active are typed as Int rather than Boolean. The five Any-typed properties
     * accept any non-null value.
     */
    data class SubscriptionInfo (
            val id:Int,
            val userId: Int,
            val platformUserId: String,
            val platformName: String,
            val platformReceiptId: String,
            val platformSku: String,
            val zuoraReceiptId: String,
            val platformExpTime: Long,
            val platformLastCheck: Long,
            val cancelled: Int,
            val active: Int,
            val createdTime: String,
            val updatedTime: String,
            val planId: String,
            val digitalMagISSN: Any,
            val physicalItem1: Any,
            val physicalItem2: Any,
            val physicalItem3: Any,
            val printMagId: Any
    )
}
