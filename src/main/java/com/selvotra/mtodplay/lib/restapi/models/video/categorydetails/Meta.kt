/*
 * Holds the metadata of one video in the category details models as an immutable record, where
 * every property is a non-null val that can be set only through the constructor.
 */
package com.selvotra.mtodplay.lib.restapi.models.video.categorydetails

/**
 * As a data class, its equals, hashCode and copy use all twenty-six fields.
 */
data class Meta(
    val cast: List<String>,
    val catalogEndDate: Int,
    val catalogStartDate: Int,
    val cdn: Any,
    val cdnMobile: Any,
    val city: Any,
    val country: List<String>,
    val createPageEndDate: Int,
    val createPageStartDate: Int,
    val entitlement: String,
    val episode: Int,
    val eventEndDate: Int,
    val eventStartDate: Int,
    val free: Boolean,
    val genre: String,
    val keywords: List<Any>,
    val linkedAssets: List<Any>,
    val live: Boolean,
    val make: String,
    val mediaType: String,
    val model: String,
    val playerType: Any,
    val pr: String,
    val sortDate: Int,
    val vod: Any,
    val year: Int
)
