/*
 * Holds one closed-caption track's fields as an immutable value, with equality, hashing and copy
 * generated over every field.
 */
package com.selvotra.mtodplay.lib.restapi.models.celery.upnext

/**
 * isDefault is typed Any, so callers must check its runtime type before using it.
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
