/*
 * Wraps one page of unexpanded bookmark results with its paging counts.
 */
package com.selvotra.mtodplay.lib.restapi.models.episodebookmarksunexpanded

data class Data(
    val pageIndex: Int,
    val pageSize: Int,
    val result: List<Result>,
    val totalItems: Int
)
