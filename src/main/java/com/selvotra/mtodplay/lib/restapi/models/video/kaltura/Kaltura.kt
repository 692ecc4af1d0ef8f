/*
 * Holds a response with a string payload, an error object and a success flag.
 */
package com.selvotra.mtodplay.lib.restapi.models.video.kaltura

import com.selvotra.mtodplay.lib.restapi.models.halogen.Err

data class Kaltura(
    val data: String,
    val err: Err,
    val success: Boolean
)
