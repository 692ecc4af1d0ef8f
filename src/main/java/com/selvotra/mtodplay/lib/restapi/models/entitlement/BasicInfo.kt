/*
 * Holds one account's basic record as immutable values: identifiers, billing figures such as
 * balance and bill cycle day, currency, a default payment method and invoice delivery flags.
 */
package com.selvotra.mtodplay.lib.restapi.models.entitlement

/**
 * Every property is non-null, including those typed Any, so a missing value cannot be stored; as a
 * data class it compares by all these values and offers copy for changed instances.
 */
data class BasicInfo(
    val BusinessUnit__c: String,
    val ConsentCountry__c: Any,
    val ConsentEmailMarketing__c: String,
    val JanrainID__c: String,
    val LegacyID__c: Any,
    val Platform__c: String,
    val RetryStatus__c: Any,
    val Segment__c: String,
    val TestGroup__c: String,
    val accountNumber: String,
    val additionalEmailAddresses: List<String>,
    val balance: Int,
    val batch: String,
    val billCycleDay: Int,
    val currency: String,
    val defaultPaymentMethod: DefaultPaymentMethod,
    val id: String,
    val invoiceDeliveryPrefsEmail: Boolean,
    val invoiceDeliveryPrefsPrint: Boolean,
    val lastInvoiceDate: Any,
    val lastPaymentAmount: Any,
    val lastPaymentDate: Any,
    val name: String,
    val status: String
)
