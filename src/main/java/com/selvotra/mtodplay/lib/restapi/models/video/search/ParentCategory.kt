/*
 * Has the same id, name and type shape as Category, but is a separate type.
 */
package com.selvotra.mtodplay.lib.restapi.models.video.search

data class ParentCategory(
    val id: Int,
    val name: String,
    val type: String
)
