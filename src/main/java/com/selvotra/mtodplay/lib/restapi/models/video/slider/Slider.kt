/*
 * Models one slider response as data, an error object and a success flag.
 */
package com.selvotra.mtodplay.lib.restapi.models.video.slider

import com.selvotra.mtodplay.lib.restapi.models.halogen.Err

data class Slider(
        val data: Data,
        val err: Err,
        val success: Boolean
)
