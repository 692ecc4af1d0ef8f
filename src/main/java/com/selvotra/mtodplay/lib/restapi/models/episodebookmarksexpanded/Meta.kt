/*
 * Holds episode number, entitlement, free and live flags, and an untyped playerType.
 */
package com.selvotra.mtodplay.lib.restapi.models.episodebookmarksexpanded

data class Meta(
    val entitlement: String,
    val episode: Int,
    val free: Boolean,
    val live: Boolean,
    val playerType: Any
)
