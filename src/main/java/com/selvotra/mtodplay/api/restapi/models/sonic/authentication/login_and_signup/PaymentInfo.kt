/*
 * Wraps a single Iap value as the payment information.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic.authentication.login_and_signup

data class PaymentInfo(
    val iap: Iap,
)
