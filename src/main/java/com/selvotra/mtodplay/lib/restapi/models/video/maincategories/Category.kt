/*
 * Describes one video category with its names, counts, social links and identifiers, and
 * implements Serializable so instances can go through Java serialization.
 */
package com.selvotra.mtodplay.lib.restapi.models.video.maincategories

import java.io.Serializable

/**
 * Fields typed Any take a value of any type, so callers must check its runtime type before use.
 */
data class Category(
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
    val logoUrl: Any,
    val name: String,
    val orderNumber: Int,
    val ottId: Any,
    val parentId: Int,
    val preOrderPosition: Any,
    val relatedVideos: Any,
    val showCount: Int,
    val thumbnailUrl: Any,
    val type: String
):Serializable
