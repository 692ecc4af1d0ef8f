/*
 * Describes one subcategory entry: names, description, child and episode counts, ordering, parent
 * id, social follow links and image URLs.
 */
package com.selvotra.mtodplay.lib.restapi.models.video.subcategories

import java.io.Serializable

/**
 * Implements Serializable so instances can be written with Java serialization, but each value held
 * in the Any-typed fields must itself be serializable at run time or writing fails.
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
        val logoUrl: Any,
        val name: String,
        val orderNumber: Int,
        val ottId: Any,
        val parentId: Int,
        val preOrderPosition: Any,
        val relatedVideos: Any,
        val showCount: Int,
        val thumbnailUrl: String,
        val type: String
):Serializable
