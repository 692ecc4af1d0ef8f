/*
 * Immutable record pairing a transaction and user with request details (agent, IP, location), one
 * preference, and a consent decision with its reason.
 */
package com.selvotra.mtodplay.lib.restapi.models.kinsey

data class TransactionData(
    val transactionId: String,
    val userId: String,
    val timestamp: String,
    val siteName: String,
    val userAgent: String,
    val userIp: String,
    val userLocation: String,
    val preference: String,
    val consentGiven: Boolean,
    val reason: String
)
