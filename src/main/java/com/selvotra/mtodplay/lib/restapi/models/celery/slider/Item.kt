/*
 * Models one slider entry, combining a Slider and a Video from other model packages with
 * categories, links, metadata and timestamps. It holds data only, with no behaviour of its own.
 */
package com.selvotra.mtodplay.lib.restapi.models.celery.slider

import com.selvotra.mtodplay.lib.restapi.models.celery.show.Video
import com.selvotra.mtodplay.lib.restapi.models.video.slider.Slider

/**
 * Only accessControl and liveEvents are nullable. Fields typed Any or List<Any> carry untyped
 * values that callers must cast before use.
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
    val liveEvents: Any?,
    val mainCategory: String,
    val meta: Meta,
    val metaMediaBasicFields: Any,
    val person: List<Any>,
    val season: Any,
    val seasonEpisodeShort: Any,
    val show: Any,
    val showGenry: String,
    val showParentalRating: String,
    val slider: Slider,
    val tags: List<Any>,
    val updatedAt: String,
    val video: Video,
    val websiteIds: List<Int>
)
