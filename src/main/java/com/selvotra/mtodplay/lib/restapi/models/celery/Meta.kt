/*
 * Holds item metadata; only country and season accept null, while hasCuePoint and hasNewsRoom are
 * typed Any.
 */
package com.selvotra.mtodplay.lib.restapi.models.celery

data class Meta(
    val circuit: String,
    val city: String,
    val country: String?,
    val entitlement: String,
    val episode: Int,
    val genre: String,
    val hasCuePoint: Any,
    val hasNewsRoom: Any,
    val isFree: Boolean,
    val isLiveEvent: Boolean,
    val parentalRating: String,
    val season: Int?,
    val sortDate: String
)
