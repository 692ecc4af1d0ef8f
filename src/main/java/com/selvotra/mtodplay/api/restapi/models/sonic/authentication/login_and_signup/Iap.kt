/*
 * Names the purchase provider, with optional app id, token and provider-specific data.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic.authentication.login_and_signup

data class Iap(
    val provider: String,
    val appId : String?,
    val token: String?,
    val providerSpecificData: ProviderSpecificData? = null,
)
