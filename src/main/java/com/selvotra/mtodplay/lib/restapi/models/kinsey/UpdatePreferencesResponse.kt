/*
 * Holds a success flag plus the transaction id and timestamp it refers to.
 */
package com.selvotra.mtodplay.lib.restapi.models.kinsey

data class UpdatePreferencesResponse(
    val success: Boolean,
    val transactionId: String,
    val timestamp: String
)
