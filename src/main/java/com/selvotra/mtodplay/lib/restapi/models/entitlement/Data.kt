/*
 * Groups one entitlement response: account info, both contacts, subscriptions and a success flag;
 * invoices, payments and usage stay untyped lists.
 */
package com.selvotra.mtodplay.lib.restapi.models.entitlement

data class Data(
    val basicInfo: BasicInfo,
    val billToContact: BillToContact,
    val invoices: List<Any>,
    val payments: List<Any>,
    val soldToContact: SoldToContact,
    val subscriptions: List<Subscription>,
    val success: Boolean,
    val usage: List<Any>
)
