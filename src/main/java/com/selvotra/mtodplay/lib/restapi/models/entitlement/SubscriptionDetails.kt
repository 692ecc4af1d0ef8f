/*
 * Holds one subscription record as an immutable value (account identity, term lengths and their
 * period types, renewal settings, dates kept as strings, money amounts and a list of rate plans)
 * with no logic of its own.
 */
package com.selvotra.mtodplay.lib.restapi.models.entitlement

/**
 * As a data class, equals, hashCode, toString and copy cover every constructor property. Fields
 * typed Any are declared non-null but untyped, so readers must cast them before use. currentTerm,
 * initialTerm, renewalTerm, totalContractedValue and CountryCode__c may be null and need checks.
 */
data class SubscriptionDetails(
    val AffiliateData__c: Any,
    val AffiliateName__c: Any,
    val CountryCode__c: String?,
    val CpqBundleJsonId__QT: Any,
    val DigitalMagISSN__c: Any,
    val LegacyID__c: Any,
    val OpportunityCloseDate__QT: Any,
    val OpportunityName__QT: Any,
    val PhysicalItem1__c: Any,
    val PhysicalItem2__c: Any,
    val PhysicalItem3__c: Any,
    val Platform__c: String,
    val PrintMagID__c: Any,
    val QuoteBusinessType__QT: Any,
    val QuoteNumber__QT: Any,
    val QuoteType__QT: Any,
    val SourceKey__c: Any,
    val accountId: String,
    val accountName: String,
    val accountNumber: String,
    val autoRenew: Boolean,
    val contractEffectiveDate: String,
    val contractedMrr: Double,
    val currentTerm: Int?,
    val currentTermPeriodType: String,
    val customerAcceptanceDate: String,
    val id: String,
    val initialTerm: Int?,
    val initialTermPeriodType: String,
    val invoiceSeparately: Boolean,
    val notes: Any,
    val ratePlans: List<RatePlan>,
    val renewalSetting: String,
    val renewalTerm: Int?,
    val renewalTermPeriodType: String,
    val serviceActivationDate: String,
    val status: String,
    val subscriptionNumber: String,
    val subscriptionStartDate: String,
    val success: Boolean,
    val termEndDate: String,
    val termStartDate: String,
    val termType: String,
    val totalContractedValue: Double?
)
