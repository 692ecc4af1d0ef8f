/*
 * Immutable value type describing one category, with generated equality and copy.
 */
package com.selvotra.mtodplay.lib.restapi.models.celery.videoassets

/**
 * Fields typed Any take any non-null value.
 */
data class Category(
    val appleUmcUrl: Any,
    val brandLogoUrl: Any,
    val createdAt: String,
    val description: Any,
    val displayName: String,
    val featureUrl: Any,
    val id: Int,
    val name: String,
    val type: String,
    val vmsUrl: Any,
    val webUrl: Any
)
