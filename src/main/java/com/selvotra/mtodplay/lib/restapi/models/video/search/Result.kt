/*
 * Holds one search result record as an immutable value with descriptive text, counts, image URLs,
 * social links and a parent id; equality, hashing and copy come from the data class and cover
 * every property.
 */
package com.selvotra.mtodplay.lib.restapi.models.video.search

/**
 * Every property is non-null, but ottId and preOrderPosition are typed Any, so readers must check
 * or cast their runtime type.
 */
data class Result(
    val description: String,
    val directChildCount: Int,
    val displayName: String,
    val entitlement: String,
    val episodeCount: Int,
    val featuredAsset: String,
    val followOnFacebookLink: String,
    val followOnGooglePlusLink: String,
    val followOnInstagramLink: String,
    val followOnTwitterLink: String,
    val followOnYoutubeLink: String,
    val kmcId: Int,
    val logoUrl: String,
    val name: String,
    val orderNumber: Int,
    val ottId: Any,
    val parentId: Int,
    val preOrderPosition: Any,
    val relatedVideos: String,
    val showCount: Int,
    val thumbnailUrl: String,
    val type: String
)
