/*
 * Holds one search hit as an immutable value, whose categoryList nests categories as a list of
 * lists.
 */
package com.selvotra.mtodplay.lib.restapi.models.video.search

data class ResultX(
    val categoryList: List<List<Category>>,
    val description: String,
    val duration: String,
    val id: String,
    val image: String,
    val meta: Meta,
    val parentCategories: List<ParentCategory>,
    val title: String
)
