/*
 * Holds one page of episode search hits as videoassets Result items, with paging counters.
 */
package com.selvotra.mtodplay.lib.restapi.models.video.search

import com.selvotra.mtodplay.lib.restapi.models.video.videoassets.Result

data class Episode(
    val pageIndex: Int,
    val pageSize: Int,
    val result: List<Result>,
    val totalItems: Int
)
