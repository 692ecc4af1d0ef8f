/*
 * Reply to a bookmark request; data is typed Any, so readers must check its type.
 */
package com.selvotra.mtodplay.lib.restapi.models.bookmarkresponse

import com.selvotra.mtodplay.lib.restapi.models.halogen.ErrBadMsg

data class BookmarkResponse(
    val data: Any,
    val err: ErrBadMsg,
    val success: Boolean
)
