/*
 * Pairs an untyped payload with an error object and success flag.
 */
package com.selvotra.mtodplay.lib.restapi.models.showbookmark

import com.selvotra.mtodplay.lib.restapi.models.halogen.ErrBadMsg

data class ShowBookmark(

        val data: Any,
        val err: ErrBadMsg,
        val success: Boolean)
