/*
 * Holds a category's numeric id, name and type string, all non-null.
 */
package com.selvotra.mtodplay.lib.restapi.models.episodebookmarksexpanded

data class Category(
    val id: Int,
    val name: String,
    val type: String
)
