/*
 * Wraps a bookmark response: one page of this package's Data, an Err from the halogen models, and
 * a success flag.
 */
package com.selvotra.mtodplay.lib.restapi.models.showbookmarksunexpanded

import com.selvotra.mtodplay.lib.restapi.models.halogen.Err

data class ShowBookmarks(val data: Data,
                         val err: Err,
                         val success: Boolean
)
