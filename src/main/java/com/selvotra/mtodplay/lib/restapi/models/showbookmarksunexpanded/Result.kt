/*
 * Describes one bookmarked asset with its title, thumbnail, owner, type and timestamps;
 * implementing Serializable lets instances go through Java object serialization.
 */
package com.selvotra.mtodplay.lib.restapi.models.showbookmarksunexpanded

import java.io.Serializable

data class Result(val asset_id: String,
	val asset_thumbnail: String,
	val asset_title: String,
	val createdTime: String,
	val id: Int,
	val type: String,
	val updatedTime: String,
	val user_id: Int
): Serializable {
}
