/*
 * Holds one access rule's fields as immutable values with no logic of its own.
 */
package com.selvotra.mtodplay.lib.restapi.models.celery.videoassets

/**
 * Generated equals, hashCode and copy use all ten properties.
 */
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
