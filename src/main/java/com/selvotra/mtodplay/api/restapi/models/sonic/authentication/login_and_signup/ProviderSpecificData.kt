/*
 * Pairs a provider's user id with a receipt id; both are required.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic.authentication.login_and_signup

data class ProviderSpecificData(
    val userId: String,
    val receiptId: String
)
