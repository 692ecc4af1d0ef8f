/*
 * Wraps a bookmark response: the Data type from this same package, an Err from the halogen models,
 * and a success flag.
 */
package com.selvotra.mtodplay.lib.restapi.models.showbookmarksexpanded

import com.selvotra.mtodplay.lib.restapi.models.halogen.Err

data class ShowBookmarks(val data: Data,
                         val err: Err,
                         val success: Boolean
)
