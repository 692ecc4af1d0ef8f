/*
 * Holds a token string with its expiration as a Long.
 */
package com.selvotra.mtodplay.lib.restapi.models.profile.getprofile

data class Token (
    val expiration: Long,
    val value: String
)
