/*
 * Top-level consent payload joining attributes, relationships and a resource type string.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic.legal

data class Data(
    val attributes: Attributes,
    val relationships: Relationships,
    val type: String
)
