/*
 * Holds one page of subcategory results, with paging position and the overall item total.
 */
package com.selvotra.mtodplay.lib.restapi.models.video.subcategories

data class Data(
        val pageIndex: Int,
        val pageSize: Int,
        val result: List<Result>,
        val totalItems: Int
)
