/*
 * Holds one access-control entry: allow flag, default marker, message and string values;
 * timestamps stay plain strings.
 */
package com.selvotra.mtodplay.lib.restapi.models.celery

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
