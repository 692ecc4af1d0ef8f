/*
 * Immutable paging counters and a correlation identifier that sit beside a result list.
 */
package com.selvotra.mtodplay.lib.restapi.models.celery.show

data class MetaData(
    val correlationId: String,
    val pageIndex: Int,
    val pageSize: Int,
    val resultCount: Int,
    val totalCount: Int
)
