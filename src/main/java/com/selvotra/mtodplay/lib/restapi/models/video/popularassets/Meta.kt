/*
 * Per-result flags and values; playerType is typed Any, so it accepts any value.
 */
package com.selvotra.mtodplay.lib.restapi.models.video.popularassets

data class Meta(
    val entitlement: String,
    val episode: Int,
    val free: Boolean,
    val live: Boolean,
    val playerType: Any
)
