/*
 * Per-item values and flags; playerType is typed Any, so any value type fits there.
 */
package com.selvotra.mtodplay.lib.restapi.models.video.videoassets

data class Meta(
    val entitlement: String,
    val episode: Int,
    val free: Boolean,
    val live: Boolean,
    val playerType: Any
)
