/*
 * Holds one caption track's metadata as immutable values that are compared and copied field by
 * field.
 */
package com.selvotra.mtodplay.lib.restapi.models.celery.show

/**
 * Every field is non-null, so each value must be supplied at construction.
 */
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
