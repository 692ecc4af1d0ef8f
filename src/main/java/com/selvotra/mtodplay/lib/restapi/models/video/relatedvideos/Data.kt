/*
 * Holds one page of related-video results with paging counters; items stay untyped as Any.
 */
package com.selvotra.mtodplay.lib.restapi.models.video.relatedvideos

data class Data(
    val pageIndex: Int,
    val pageSize: Int,
    val result: List<Any>,
    val totalItems: Int
)
