/*
 * Holds one category: an integer id, a name and a type string.
 */
package com.selvotra.mtodplay.lib.restapi.models.video.popularassets

data class Category(
    val id: Int,
    val name: String,
    val type: String
)
