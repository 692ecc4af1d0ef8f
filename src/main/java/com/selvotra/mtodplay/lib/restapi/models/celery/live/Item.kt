/*
 * Holds one item of a live listing as an immutable data class, with equality and copy generated
 * over every constructor field.
 */
package com.selvotra.mtodplay.lib.restapi.models.celery.live

/**
 * Only accessControl and liveEvents accept null; fields typed Any or List<Any> carry no element
 * type, so readers must cast them.
 */
data class Item(
    val accessControl: AccessControl?,
    val adCuePoints: List<Any>,
    val categories: List<Category>,
    val closedCaption: Any,
    val createdAt: String,
    val hasSyndication: Int,
    val id: String,
    val isSlider: Boolean,
    val keywords: List<String>,
    val links: List<Link>,
    val liveEvents: LiveEvents?,
    val mainCategory: String,
    val meta: Meta,
    val metaMediaBasicFields: MetaMediaBasicFields,
    val person: List<Any>,
    val season: Any,
    val seasonEpisodeShort: Any,
    val show: Any,
    val showGenry: String,
    val showParentalRating: String,
    val slider: Any,
    val tags: List<Any>,
    val updatedAt: String,
    val video: Video,
    val websiteIds: List<Int>
)
