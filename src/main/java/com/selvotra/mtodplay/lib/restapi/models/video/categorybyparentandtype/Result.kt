/*
 * Holds one immutable record of a category's fields as a Kotlin data class, so equality, hashing,
 * copying and destructuring all come from its constructor properties.
 */
package com.selvotra.mtodplay.lib.restapi.models.video.categorybyparentandtype

/**
 * Only description and relatedVideos accept null. ottId is typed Any, so readers must check or
 * cast its type before using it as anything specific.
 */
data class Result(
    val description: String?,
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
    val relatedVideos: String?,
    val showCount: Int,
    val thumbnailUrl: String,
    val type: String
)
