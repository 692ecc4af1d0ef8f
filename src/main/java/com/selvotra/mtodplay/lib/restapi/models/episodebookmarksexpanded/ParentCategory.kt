/*
 * Has the same fields as Category, but as a separate data class it never equals a Category.
 */
package com.selvotra.mtodplay.lib.restapi.models.episodebookmarksexpanded

data class ParentCategory(
    val id: Int,
    val name: String,
    val type: String
)
