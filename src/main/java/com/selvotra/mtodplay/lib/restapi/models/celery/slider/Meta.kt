/*
 * Immutable value holding descriptive attributes for a single slider entry.
 */
package com.selvotra.mtodplay.lib.restapi.models.celery.slider

/**
 * Most fields are typed Any and need casting to be used; only episode and isLiveEvent accept null.
 */
data class Meta(
    val circuit: Any,
    val city: Any,
    val country: Any,
    val entitlement: Any,
    val episode: Int?,
    val genre: Any,
    val hasCuePoint: Any,
    val hasNewsRoom: Any,
    val isFree: Any,
    val isLiveEvent: Boolean?,
    val parentalRating: Any,
    val season: Any,
    val sortDate: String
)
