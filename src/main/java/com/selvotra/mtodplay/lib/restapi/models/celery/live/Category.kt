/*
 * Immutable category record whose seven URL fields may be null, and whose description is typed
 * Any, so readers must check its type.
 */
package com.selvotra.mtodplay.lib.restapi.models.celery.live

data class Category(
    val appleUmcUrl: String?,
    val brandLogoUrl: String?,
    val createdAt: String,
    val description: Any,
    val displayName: String,
    val featureUrl: String?,
    val featureVertUrl: String?,
    val id: Int,
    val name: String,
    val showVertUrl: String?,
    val type: String,
    val vmsUrl: String?,
    val webUrl: String?,
)
