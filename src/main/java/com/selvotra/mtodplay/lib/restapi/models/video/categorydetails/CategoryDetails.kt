/*
 * Pairs a Data payload with an Err object and a success flag, so callers get the result and its
 * error state together.
 */
package com.selvotra.mtodplay.lib.restapi.models.video.categorydetails

import com.selvotra.mtodplay.lib.restapi.models.halogen.Err

data class CategoryDetails(
    val data: Data,
    val err: Err,
    val success: Boolean
)
