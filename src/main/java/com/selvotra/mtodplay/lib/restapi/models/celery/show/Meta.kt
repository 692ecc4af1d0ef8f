/*
 * Immutable value holder for a show's descriptive fields: place, genre, numbering, access flags
 * and rating.
 */
package com.selvotra.mtodplay.lib.restapi.models.celery.show

/**
 * All thirteen fields are non-null.
 */
data class Meta(
    val circuit: String,
    val city: String,
    val country: String,
    val entitlement: String,
    val episode: Int,
    val genre: String,
    val hasCuePoint: Boolean,
    val hasNewsRoom: Boolean,
    val isFree: Boolean,
    val isLiveEvent: Boolean,
    val parentalRating: String,
    val season: Int,
    val sortDate: String
)
