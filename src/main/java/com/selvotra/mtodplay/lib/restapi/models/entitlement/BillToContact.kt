/*
 * Holds the bill-to contact of an entitlement response; only names, id and work email are typed
 * String, the rest are Any.
 */
package com.selvotra.mtodplay.lib.restapi.models.entitlement

data class BillToContact(
    val address1: Any,
    val address2: Any,
    val city: Any,
    val country: Any,
    val county: Any,
    val fax: Any,
    val firstName: String,
    val id: String,
    val lastName: String,
    val state: Any,
    val taxRegion: Any,
    val workEmail: String,
    val workPhone: Any,
    val zipCode: Any
)
