/*
 * Wraps one page of Result items with its index, size and total count.
 */
package com.selvotra.mtodplay.lib.restapi.models.episodebookmarksexpanded

data class Data(
    val pageIndex: Int,
    val pageSize: Int,
    val result: List<Result>,
    val totalItems: Int
)
