/*
 * Immutable slider access-control record; unlike its showsincategory namesake, allow is a Boolean
 * here.
 */
package com.selvotra.mtodplay.lib.restapi.models.celery.slider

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
