/*
 * Immutable paging details for one result page, plus a correlation identifier.
 */
package com.selvotra.mtodplay.lib.restapi.models.celery.slider

data class MetaData(
    val correlationId: String,
    val pageIndex: Int,
    val pageSize: Int,
    val resultCount: Int,
    val totalCount: Int
)
