/*
 * Describes one show entry as an immutable data class that groups other model types from this
 * package, such as AccessControl, Meta and Video, and reuses SonicTag under the local name Tag for
 * its tags list.
 */
package com.selvotra.mtodplay.lib.restapi.models.celery.show

import com.selvotra.mtodplay.api.restapi.models.sonic.SonicTag as Tag

/**
 * Only categories is nullable, and liveEvents and slider are typed Any, so callers must check
 * their runtime type before use.
 */
data class Item(
    val accessControl: AccessControl,
    val adCuePoints: List<AdCuePoint>,
    val categories: List<Category>?,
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
    val tags: List<Tag>,
    val updatedAt: String,
    val video: Video,
    val websiteIds: List<Int>
)
