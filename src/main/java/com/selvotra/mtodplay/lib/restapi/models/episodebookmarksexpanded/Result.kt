/*
 * Holds one expanded episode bookmark with its text fields, metadata, parent categories, and
 * categories nested as lists of lists.
 */
package com.selvotra.mtodplay.lib.restapi.models.episodebookmarksexpanded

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
