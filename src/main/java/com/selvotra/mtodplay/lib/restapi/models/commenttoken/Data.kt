/*
 * Carries a token string together with its expiration, which is stored as a Long.
 */
package com.selvotra.mtodplay.lib.restapi.models.commenttoken

data class Data(val expiration: Long, val value: String)
