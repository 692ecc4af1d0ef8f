/*
 * Holds one page of Result items plus page index, size and total.
 */
package com.selvotra.mtodplay.lib.restapi.models.showbookmarksexpanded

data class Data(
    val pageIndex: Int,
    val pageSize: Int,
    val result: List<Result>,
    val totalItems: Int
)
