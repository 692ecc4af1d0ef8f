/*
 * Describes one access rule with a Boolean allow flag and string values.
 */
package com.selvotra.mtodplay.lib.restapi.models.celery.show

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
