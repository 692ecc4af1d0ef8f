/*
 * Holds per-item metadata such as entitlement, episode, genre and the free and live flags; fields
 * typed Any carry no fixed type, so callers must check their runtime type first.
 */
package com.selvotra.mtodplay.lib.restapi.models.celery.live

data class Meta(
    val circuit: Any,
    val city: Any,
    val country: Any,
    val entitlement: String,
    val episode: Int,
    val genre: String,
    val hasCuePoint: Any,
    val hasNewsRoom: Any,
    val isFree: Boolean,
    val isLiveEvent: Boolean,
    val parentalRating: Any,
    val season: Any,
    val sortDate: String
)
