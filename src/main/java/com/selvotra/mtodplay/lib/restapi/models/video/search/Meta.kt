/*
 * Carries entitlement text, an episode Int, free and live flags, and an untyped playerType.
 */
package com.selvotra.mtodplay.lib.restapi.models.video.search

data class Meta(
    val entitlement: String,
    val episode: Int,
    val free: Boolean,
    val live: Boolean,
    val playerType: Any
)
