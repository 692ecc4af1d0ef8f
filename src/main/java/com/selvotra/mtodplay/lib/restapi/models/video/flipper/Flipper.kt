/*
 * Models one flipper response as a Data payload, an Err value and a success flag.
 */
package com.selvotra.mtodplay.lib.restapi.models.video.flipper

import com.selvotra.mtodplay.lib.restapi.models.halogen.Err

data class Flipper(
    val data: Data,
    val err: Err,
    val success: Boolean
)
