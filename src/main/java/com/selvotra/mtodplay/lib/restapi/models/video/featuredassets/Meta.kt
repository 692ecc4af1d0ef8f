/*
 * Holds per-asset entitlement, episode, free and live values, plus a playerType typed as Any.
 */
package com.selvotra.mtodplay.lib.restapi.models.video.featuredassets

data class Meta(
    val entitlement: String,
    val episode: Int,
    val free: Boolean,
    val live: Boolean,
    val playerType: Any
)
