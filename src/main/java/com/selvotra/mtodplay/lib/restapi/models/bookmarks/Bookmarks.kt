/*
 * Bookmarks reply with Boolean data; its error uses Err, not ErrBadMsg.
 */
package com.selvotra.mtodplay.lib.restapi.models.bookmarks

import com.selvotra.mtodplay.lib.restapi.models.halogen.Err

data class Bookmarks(
    val data: Boolean,
    val err: Err,
    val success: Boolean
)
