/*
 * Holds a category as a numeric id, a name and a type.
 */
package com.selvotra.mtodplay.lib.restapi.models.video.assetdetails

data class Category(
    val id: Int,
    val name: String,
    val type: String
)
