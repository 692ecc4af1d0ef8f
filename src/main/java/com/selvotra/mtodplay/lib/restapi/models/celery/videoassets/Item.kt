/*
 * Models one video asset as a data class with read-only properties, combining plain strings, lists
 * and nested types such as Video, Meta and the aliased Tag.
 */
package com.selvotra.mtodplay.lib.restapi.models.celery.videoassets

import com.selvotra.mtodplay.api.restapi.models.sonic.SonicTag as Tag

/**
 * Only id may be null; liveEvents is typed Any, so its runtime type must be checked before use.
 */
data class Item(
    val accessControl: AccessControl,
    val adCuePoints: List<AdCuePoint>,
    val categories: List<Category>,
    val closedCaption: ClosedCaption,
    val createdAt: String,
    val hasSyndication: Int, // accept number - int
    val id: String?,
    val keywords: List<String>,
    val links: List<Link>,
    val liveEvents: Any,
    val mainCategory: String,
    val meta: Meta,
    val metaMediaBasicFields: MetaMediaBasicFields,
    val person: List<String>,
    val season: String,
    val show: String,
    val showGenry: String,
    val showParentalRating: String,
    val tags: List<Tag>,
    val updatedAt: String,
    val video: Video,
    val websiteIds: List<Int>
)
