/*
 * Immutable slider category record; the URL fields are nullable, while description, displayName
 * and type are untyped Any and non-null.
 */
package com.selvotra.mtodplay.lib.restapi.models.celery.slider

data class Category(
    val appleUmcUrl: String?,
    val brandLogoUrl: String?,
    val createdAt: String,
    val description: Any,
    val displayName: Any,
    val featureUrl: String?,
    val featureVertUrl: String?,
    val id: Int,
    val name: String,
    val showVertUrl: String?,
    val type: Any,
    val vmsUrl: String?,
    val webUrl: String?
)
