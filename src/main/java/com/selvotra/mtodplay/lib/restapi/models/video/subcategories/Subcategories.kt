/*
 * Wraps a page of subcategory data together with an error object and a success flag.
 */
package com.selvotra.mtodplay.lib.restapi.models.video.subcategories

import com.selvotra.mtodplay.lib.restapi.models.halogen.Err

data class Subcategories(
        val data: Data,
        val err: Err,
        val success: Boolean
)
