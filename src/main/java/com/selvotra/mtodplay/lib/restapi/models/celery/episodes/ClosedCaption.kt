/*
 * Holds one caption record as read-only, non-null fields. As a data class, it gets equals,
 * hashCode, copy and toString based on these values.
 */
package com.selvotra.mtodplay.lib.restapi.models.celery.episodes

data class ClosedCaption(
    val captionUrl: String,
    val createdAt: String,
    val description: String,
    val fileExt: String,
    val id: String,
    val isDefault: Boolean,
    val label: String,
    val language: String,
    val languageCode: String,
    val size: Int,
    val tags: String,
    val updatedAt: String,
    val vmsId: String
)
