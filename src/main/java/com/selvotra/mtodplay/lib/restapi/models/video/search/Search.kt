/*
 * Models one search response as data, an error object and a success flag.
 */
package com.selvotra.mtodplay.lib.restapi.models.video.search

import com.selvotra.mtodplay.lib.restapi.models.halogen.Err

data class Search(
        val data: Data,
        val err: Err,
        val success: Boolean
)
