/*
 * Top-level bookmark response carrying a success flag, the page data, and an error object.
 */
package com.selvotra.mtodplay.lib.restapi.models.episodebookmarksunexpanded

import com.selvotra.mtodplay.lib.restapi.models.halogen.ErrBadMsg

data class EpisodeBookmarks(
    val `data`: Data,
    val err: ErrBadMsg,
    val success: Boolean
)
