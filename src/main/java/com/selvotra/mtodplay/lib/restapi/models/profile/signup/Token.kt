/*
 * Pairs a token string with its expiration, held as a Long.
 */
package com.selvotra.mtodplay.lib.restapi.models.profile.signup

data class Token(
    val expiration: Long,
    val value: String
)
