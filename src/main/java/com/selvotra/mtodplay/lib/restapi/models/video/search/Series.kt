/*
 * Holds one page of results with its index, size and total item count.
 */
package com.selvotra.mtodplay.lib.restapi.models.video.search

data class Series(
        val pageIndex: Int,
        val pageSize: Int,
        val result: List<Result>,
        val totalItems: Int
)
