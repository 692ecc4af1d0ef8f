/*
 * Read-only paging record with index, size, result count, total count and correlation ID.
 */
package com.selvotra.mtodplay.lib.restapi.models.celery.episodes

data class MetaData(
	val correlationId: String,
	val pageIndex: Int,
	val pageSize: Int,
	val resultCount: Int,
	val totalCount: Int
)
