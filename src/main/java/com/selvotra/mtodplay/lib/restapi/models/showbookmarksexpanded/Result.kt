/*
 * Describes one listed item by its text, counts, image links, social links and identifiers, all
 * declared non-null.
 */
package com.selvotra.mtodplay.lib.restapi.models.showbookmarksexpanded

/**
 * ottId and preOrderPosition are typed Any and carry no fixed type, so readers must check before
 * casting.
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
