/*
 * Holds one item's values as an immutable record with no logic of its own, nesting an
 * AccessControl value from the showsincategory package.
 */
package com.selvotra.mtodplay.lib.restapi.models.celery

import com.selvotra.mtodplay.lib.restapi.models.celery.showsincategory.AccessControl

/**
 * Every property must be passed, since none has a default, and only featureAvatarUrl may be null.
 * The Any-typed fields take any non-null value. As a data class, equals and hashCode cover all
 * these properties, with the lists compared by content.
 */
data class Item (
    val accessControl: AccessControl,
    val description: String,
    val directChildCount: Int,
    val displayName: String,
    val entitlement: Any,
    val episodeCount: Int,
    val featureVertUrl: String,
    val featuredAsset: String,
    val followOnFacebookLink: Any,
    val followOnGooglePlusLink: Any,
    val followOnInstagramLink: Any,
    val followOnTwitterLink: Any,
    val followOnYoutubeLink: Any,
    val id: Int,
    val logoUrl: String,
    val logoUrlPng: String,
    val logoUrlSvg: String,
    val mainCategory: String,
    val name: String,
    val orderNumber: Int,
    val ottId: Any,
    val parentId: Int,
    val parentName: String,
    val preOrderPosition: Any,
    val relatedVideos: List<String>,
    val showCount: Int,
    val showVertUrl: String,
    val thumbnailUrl: String,
    val type: String,
    val views: Int,
    val websiteIds: List<Int>,
    val webUrl: String,
    val featureAvatarUrl: String?
)
