/*
 * Holds metadata fields as read-only values; fields typed Any take any non-null value, so this
 * class sets no shape for them.
 */
package com.selvotra.mtodplay.lib.restapi.models.celery.episodes

data class Meta(
	val circuit: Any,
	val city: Any,
	val country: String,
	val entitlement: String,
	val episode: Int,
	val genre: Any,
	val hasCuePoint: Any,
	val hasNewsRoom: Any,
	val isFree: Boolean,
	val isLiveEvent: Boolean,
	val parentalRating: Any,
	val season: Int,
	val sortDate: String
)
