/*
 * Carries one category's fields as immutable values and has no logic of its own.
 */
package com.selvotra.mtodplay.lib.restapi.models.celery.show

/**
 * Only appleUmcUrl, createdAt, displayName, id, name and type must be present; every other
 * property may be null.
 */
data class Category(
    val appleUmcUrl: String,
    val brandLogoUrl: String?,
    val createdAt: String,
    val description: String?,
    val displayName: String,
    val featureUrl: String?,
    val featureVertUrl: String?,
    val id: Int,
    val name: String,
    val showVertUrl: String?,
    val type: String,
    val vmsUrl: String?,
    val webUrl: String?
)
