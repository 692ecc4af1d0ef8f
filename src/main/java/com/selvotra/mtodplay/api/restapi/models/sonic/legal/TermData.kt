/*
 * Term reference by id and resource type; the builder below always sets type to term.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic.legal

data class TermData(
    val id: String,
    val type: String
)
