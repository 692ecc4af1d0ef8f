/*
 * Holds one category as immutable values; the Any-typed fields take any non-null object, so
 * readers must check its type.
 */
package com.selvotra.mtodplay.lib.restapi.models.celery.episodes

data class Category(
    val appleUmcUrl: String,
    val brandLogoUrl: Any,
    val createdAt: String,
    val description: Any,
    val displayName: String,
    val featureUrl: Any,
    val featureVertUrl: Any,
    val id: Int,
    val name: String,
    val showVertUrl: Any,
    val type: String,
    val vmsUrl: Any,
    val webUrl: Any
)
