/*
 * Immutable data class holding a category's id, name and type.
 */
package com.selvotra.mtodplay.lib.restapi.models.video.assetdetails

data class ParentCategory(
    val id: Int,
    val name: String,
    val type: String
)
