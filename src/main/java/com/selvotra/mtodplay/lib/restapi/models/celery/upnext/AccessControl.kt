/*
 * Immutable record of an access rule, with allow flag, type, string values, message, and
 * timestamps kept as raw strings.
 */
package com.selvotra.mtodplay.lib.restapi.models.celery.upnext

data class AccessControl(
    val allow: Boolean,
    val createdAt: String,
    val description: String,
    val id: Int,
    val isDefault: Boolean,
    val message: String,
    val name: String,
    val type: String,
    val updatedAt: String,
    val values: List<String>
)
