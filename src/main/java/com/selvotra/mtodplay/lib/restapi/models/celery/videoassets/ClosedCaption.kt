/*
 * Immutable record for one caption track: file location, language and size details.
 */
package com.selvotra.mtodplay.lib.restapi.models.celery.videoassets

/**
 * isDefault is typed Any, so any non-null value is accepted.
 */
data class ClosedCaption(
    val captionUrl: String,
    val createdAt: String,
    val description: String,
    val fileExt: String,
    val id: String,
    val isDefault: Any,
    val label: String,
    val language: String,
    val languageCode: String,
    val size: Int,
    val tags: String,
    val updatedAt: String,
    val vmsId: String
)
