/*
 * One asset entry: text fields, an image string, Meta, parent categories, and categoryList, a list
 * of lists of Category rather than a flat list.
 */
package com.selvotra.mtodplay.lib.restapi.models.video.popularassets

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
