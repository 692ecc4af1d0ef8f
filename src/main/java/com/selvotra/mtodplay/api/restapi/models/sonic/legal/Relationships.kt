/*
 * Relationships block that links a consent payload to one term reference.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic.legal

data class Relationships(
    val term: Term
)
