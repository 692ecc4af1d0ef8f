/*
 * One item with its text fields, a Meta, its parent categories, and categoryList as a list of
 * Category lists, so categories arrive in groups.
 */
package com.selvotra.mtodplay.lib.restapi.models.video.videoassets

data class Result(
    val categoryList: List<List<Category>>,
    val description: String,
    val duration: String,
    val id: String,
    val image: String,
    val meta: Meta,
    val parentCategories: List<ParentCategory>,
    val title: String
)
