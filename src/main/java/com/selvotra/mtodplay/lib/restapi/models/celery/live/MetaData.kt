/*
 * Holds a page's index and size, its result and total counts, and a correlation id.
 */
package com.selvotra.mtodplay.lib.restapi.models.celery.live

data class MetaData(
    val correlationId: String,
    val pageIndex: Int,
    val pageSize: Int,
    val resultCount: Int,
    val totalCount: Int
)
