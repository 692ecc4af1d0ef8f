/*
 * Describes one category entry and implements Serializable so whole instances can go through Java
 * serialization.
 */
package com.selvotra.mtodplay.lib.restapi.models.occasus

import java.io.Serializable

/**
 * Only replayPlaylistId may be null; every other field is required.
 */
data class MainCategory(
    val description: String,
    val displayName: String,
    val id: Int,
    val mainCategory: String,
    val name: String,
    val orderNumber: Int,
    val parentId: Int,
    val parentName: String,
    val replayPlaylistId: String?,
    val type: String
) : Serializable
