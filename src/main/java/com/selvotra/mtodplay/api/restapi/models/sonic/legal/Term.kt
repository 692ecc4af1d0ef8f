/*
 * Wraps the term reference in a data object for the relationships block.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic.legal

data class Term(
    val data: TermData
)
