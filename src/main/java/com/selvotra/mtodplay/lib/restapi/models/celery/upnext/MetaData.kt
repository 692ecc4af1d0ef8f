/*
 * Groups paging counts and a correlation identifier into one immutable value.
 */
package com.selvotra.mtodplay.lib.restapi.models.celery.upnext

data class MetaData(
    val correlationId: String,
    val pageIndex: Int,
    val pageSize: Int,
    val resultCount: Int,
    val totalCount: Int
)
