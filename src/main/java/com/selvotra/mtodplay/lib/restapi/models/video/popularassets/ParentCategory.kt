/*
 * Same fields as Category, kept as a separate type for parentCategories in Result.
 */
package com.selvotra.mtodplay.lib.restapi.models.video.popularassets

data class ParentCategory(
    val id: Int,
    val name: String,
    val type: String
)
