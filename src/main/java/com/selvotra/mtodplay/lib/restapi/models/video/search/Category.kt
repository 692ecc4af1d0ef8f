/*
 * Plain value holding a category's numeric id, name and type string.
 */
package com.selvotra.mtodplay.lib.restapi.models.video.search

data class Category(
    val id: Int,
    val name: String,
    val type: String
)
