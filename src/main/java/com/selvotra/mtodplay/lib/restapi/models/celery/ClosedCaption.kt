/*
 * Holds one closed-caption track's fields as immutable values; equality, hashing and copy cover
 * all thirteen properties, including the date strings, which are not parsed here.
 */
package com.selvotra.mtodplay.lib.restapi.models.celery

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
