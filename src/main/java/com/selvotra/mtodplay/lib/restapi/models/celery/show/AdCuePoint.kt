/*
 * Carries one ad cue point's fields as immutable values and has no logic of its own.
 */
package com.selvotra.mtodplay.lib.restapi.models.celery.show

/**
 * Every property is non-null, times are kept as unparsed strings, and the generated equality
 * compares all fields.
 */
data class AdCuePoint(
    val adType: Int,
    val createdAt: String,
    val cuePointType: String,
    val duration: Int,
    val endTime: String,
    val entryId: String,
    val id: String,
    val objectType: String,
    val sourceUrl: String,
    val startTime: String,
    val status: Int,
    val tags: String,
    val title: String,
    val updatedAt: String,
    val userId: String
)
