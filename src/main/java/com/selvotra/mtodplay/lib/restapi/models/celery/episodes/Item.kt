/*
 * Holds one episode entry as an immutable data class, nesting types such as Meta and Video beside
 * plain strings, flags and lists.
 */
package com.selvotra.mtodplay.lib.restapi.models.celery.episodes

/**
 * No property is nullable or has a default, so every one must be supplied when an Item is built.
 */
data class Item(
    val accessControl: AccessControl,
    val adCuePoints: List<Any>,
    val categories: List<Category>,
    val closedCaption: ClosedCaption,
    val createdAt: String,
    val hasSyndication: Int,
    val id: String,
    val isSlider: Boolean,
    val keywords: List<String>,
    val links: List<Link>,
    val liveEvents: Any,
    val mainCategory: String,
    val meta: Meta,
    val metaMediaBasicFields: MetaMediaBasicFields,
    val person: List<String>,
    val season: String,
    val seasonEpisodeShort: String,
    val show: String,
    val showGenry: String,
    val showParentalRating: String,
    val slider: Any,
    val tags: List<Any>,
    val updatedAt: String,
    val video: Video,
    val websiteIds: List<Int>
)
