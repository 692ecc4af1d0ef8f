/*
 * Pairs a success flag with a Data page and an ErrBadMsg error.
 */
package com.selvotra.mtodplay.lib.restapi.models.episodebookmarksexpanded

import com.selvotra.mtodplay.lib.restapi.models.halogen.ErrBadMsg

data class EpisodeBookmarks(
    val `data`: Data,
    val err: ErrBadMsg,
    val success: Boolean
)
