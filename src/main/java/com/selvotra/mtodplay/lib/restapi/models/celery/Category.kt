/*
 * Holds one category: names, URLs, type and creation time.
 */
package com.selvotra.mtodplay.lib.restapi.models.celery

/**
 * brandLogoUrl, description, featureUrl, vmsUrl and webUrl are nullable, so check them before use.
 */
data class Category(
    val appleUmcUrl: String,
    val brandLogoUrl: String?,
    val createdAt: String,
    val description: String?,
    val displayName: String,
    val featureUrl: String?,
    val id: Int,
    val name: String,
    val type: String,
    val vmsUrl: String?,
    val webUrl: String?
)
