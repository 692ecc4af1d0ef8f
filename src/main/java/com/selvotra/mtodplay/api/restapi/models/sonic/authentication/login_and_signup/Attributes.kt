/*
 * Carries the payment details and optional campaign code of a subscription request.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic.authentication.login_and_signup

data class Attributes(
    val paymentInfo: PaymentInfo,
    val campaignCode: String?,
)
