/*
 * Carries an asset's text, image, timing, rate, meta and category fields.
 */
package com.selvotra.mtodplay.lib.restapi.models.video.assetdetails

/**
 * categoryList is nested, so each entry is itself a list of Category; duration is given both as a
 * String and as a Long in duration_TS.
 */
data class Data(
    val categoryList: List<List<Category>>,
    val description: String,
    val duration: String,
    val duration_TS: Long,
    val id: String,
    val image: String,
    val meta: Meta,
    val parentCategories: List<ParentCategory>,
    val rate: Int,
    val startDate: Long,
    val title: String
)
