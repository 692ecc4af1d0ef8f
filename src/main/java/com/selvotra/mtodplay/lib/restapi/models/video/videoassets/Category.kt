/*
 * Immutable value holding an integer id, a name and a type string.
 */
package com.selvotra.mtodplay.lib.restapi.models.video.videoassets

data class Category(
    val id: Int,
    val name: String,
    val type: String
)
