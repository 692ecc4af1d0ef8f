/*
 * Wraps a list of categories, but unlike Category it does not implement Serializable.
 */
package com.selvotra.mtodplay.lib.restapi.models.video.maincategories

data class Data(
    val categories: List<Category>
)
