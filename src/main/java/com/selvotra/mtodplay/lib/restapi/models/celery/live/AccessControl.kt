/*
 * Immutable record of one access control entry; Kotlin generates equality, hashing and copy from
 * its ten properties.
 */
package com.selvotra.mtodplay.lib.restapi.models.celery.live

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
    val values: List<String>,
)
