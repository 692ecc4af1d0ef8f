/*
 * Holds a category's numeric id, its name and a type string as one immutable value.
 */
package com.selvotra.mtodplay.lib.restapi.models.video.categorydetails

data class Category(
    val id: Int,
    val name: String,
    val type: String
)
