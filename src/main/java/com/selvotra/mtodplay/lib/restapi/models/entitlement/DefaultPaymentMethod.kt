/*
 * Describes an account's default payment method: the card fields may be null, while id and
 * paymentMethodType are non-null.
 */
package com.selvotra.mtodplay.lib.restapi.models.entitlement

data class DefaultPaymentMethod(
    val creditCardExpirationMonth: Int?,
    val creditCardExpirationYear: Int?,
    val creditCardNumber: String?,
    val creditCardType: String?,
    val id: String,
    val paymentMethodType: String
)
