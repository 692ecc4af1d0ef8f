/*
 * Holds one page of Result items with page index, page size and total item count.
 */
package com.selvotra.mtodplay.lib.restapi.models.video.videoassets

data class Data(
    val pageIndex: Int,
    val pageSize: Int,
    val result: List<Result>,
    val totalItems: Int
)
