/*
 * Holds one media record as an immutable value, grouping its access rules, categories, captions,
 * metadata, tags, video and timestamps kept as plain strings.
 */
package com.selvotra.mtodplay.lib.restapi.models.celery

import com.selvotra.mtodplay.api.restapi.models.sonic.SonicTag as Tag
import com.selvotra.mtodplay.lib.restapi.models.celery.videoassets.MetaMediaBasicFields
import com.selvotra.mtodplay.lib.restapi.models.celery.videoassets.Video

/**
 * Only reasonPhrase and statusCode may be null, so every other property must be supplied. Tags are
 * SonicTag under the Tag alias, and the generated equality compares all twenty-four properties.
 */
data class Celery(
    val accessControl: AccessControl,
    val adCuePoints: List<Any>,
    val categories: List<Category>,
    val closedCaption: ClosedCaption,
    val createdAt: String,
    val hasSyndication: Int,
    val id: String,
    val keywords: List<String>,
    val links: List<Link>,
    val liveEvents: Any,
    val mainCategory: String,
    val meta: Meta,
    val metaMediaBasicFields: MetaMediaBasicFields,
    val person: List<String>,
    val reasonPhrase: String?,
    val season: String,
    val show: String,
    val showGenry: String,
    val showParentalRating: String,
    val statusCode: Int?,
    val tags: List<Tag>,
    val updatedAt: String,
    val video: Video,
    val websiteIds: List<Int>
)
