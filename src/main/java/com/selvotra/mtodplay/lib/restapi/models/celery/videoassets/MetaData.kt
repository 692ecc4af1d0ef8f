/*
 * Immutable value holding a correlation id alongside result and total counts.
 */
package com.selvotra.mtodplay.lib.restapi.models.celery.videoassets

data class MetaData(
    val correlationId: String,
    val resultCount: Int,
    val totalCount: Int
)
