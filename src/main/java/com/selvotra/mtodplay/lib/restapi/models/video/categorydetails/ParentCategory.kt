/*
 * Immutable record naming a category's parent by id, name and type.
 */
package com.selvotra.mtodplay.lib.restapi.models.video.categorydetails

data class ParentCategory(
    val id: Int,
    val name: String,
    val type: String
)
