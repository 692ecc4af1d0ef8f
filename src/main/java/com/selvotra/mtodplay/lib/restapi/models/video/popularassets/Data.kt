/*
 * Holds one page of Result entries with its index, size and total item count.
 */
package com.selvotra.mtodplay.lib.restapi.models.video.popularassets

data class Data(
    val pageIndex: Int,
    val pageSize: Int,
    val result: List<Result>,
    val totalItems: Int
)
