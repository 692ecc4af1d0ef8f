/*
 * Holds an access key, its Long expiration, a success flag and a transaction ID.
 */
package com.selvotra.mtodplay.lib.restapi.models.crumb.auth

data class CrumbAuthResponse(
    val accessKey : String,
    val expiration : Long,
    val success : Boolean,
    val transactionID : String
)
