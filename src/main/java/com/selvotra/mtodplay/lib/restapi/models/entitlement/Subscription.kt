/*
 * Holds one subscription record as an immutable value: plain strings, nullable numbers, untyped
 * fields, a list of rate plans and one nested details object, with every date kept as an unparsed
 * string.
 */
package com.selvotra.mtodplay.lib.restapi.models.entitlement

/**
 * Equality, hashing and copy use all 29 constructor properties, so two instances are equal only if
 * their rate plan lists match element by element. Fields typed Any carry no type information, so
 * readers must check or cast them, and since Any is non-null, no value here can be null.
 */
data class Subscription(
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
    val autoRenew: Boolean,
    val id: String,
    val initialTerm: Int?,
    val ratePlans: List<RatePlan>,
    val renewalTerm: Int?,
    val status: String,
    val subscriptionDetails: SubscriptionDetails,
    val subscriptionNumber: String,
    val subscriptionStartDate: String,
    val termEndDate: String,
    val termStartDate: String,
    val termType: String
)
