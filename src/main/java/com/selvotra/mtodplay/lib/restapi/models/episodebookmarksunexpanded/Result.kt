/*
 * Holds one unexpanded bookmark: asset id, title, thumbnail, type, owning user id, and timestamps
 * kept as strings.
 */
package com.selvotra.mtodplay.lib.restapi.models.episodebookmarksunexpanded

data class Result(
    val asset_id: String,
    val asset_thumbnail: String,
    val asset_title: String,
    val createdTime: String,
    val id: Int,
    val type: String,
    val updatedTime: String,
    val user_id: Int
)
