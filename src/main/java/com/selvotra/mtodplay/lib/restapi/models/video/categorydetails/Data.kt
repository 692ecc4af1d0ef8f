/*
 * Describes one category's details as one immutable value: names, counts, social links, images and
 * a featured asset.
 */
package com.selvotra.mtodplay.lib.restapi.models.video.categorydetails

/**
 * Only description and thumbnailUrl are declared nullable; ottId and preOrderPosition are typed
 * Any, so a reader must check their runtime type before using them.
 */
data class Data(
    val description: String?,
    val directChildCount: Int,
    val displayName: String,
    val entitlement: String,
    val episodeCount: Int,
    val featuredAsset: FeaturedAsset,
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
    val thumbnailUrl: String?,
    val type: String
)
