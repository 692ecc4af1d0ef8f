/*
 * Response envelope pairing a Data payload with an Err value and a success flag.
 */
package com.selvotra.mtodplay.lib.restapi.models.video.autocomplete

import com.selvotra.mtodplay.lib.restapi.models.halogen.Err

data class Autocomplete(
    val `data`: Data,
    val err: Err,
    val success: Boolean
)
