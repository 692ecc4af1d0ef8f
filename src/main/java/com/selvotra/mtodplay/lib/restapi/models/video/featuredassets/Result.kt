/*
 * Describes one featured asset: its text fields, image, duration, Meta, and two category lists of
 * Any whose items need casting before use.
 */
package com.selvotra.mtodplay.lib.restapi.models.video.featuredassets

data class Result(
    val categoryList: List<Any>,
    val description: String,
    val duration: String,
    val id: String,
    val image: String,
    val meta: Meta,
    val parentCategories: List<Any>,
    val title: String
)
