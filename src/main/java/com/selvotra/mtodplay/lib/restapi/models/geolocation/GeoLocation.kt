/*
 * Wraps a Data payload together with an Err value and a success flag.
 */
package com.selvotra.mtodplay.lib.restapi.models.geolocation

import com.selvotra.mtodplay.lib.restapi.models.halogen.Err

data class GeoLocation(
    val data: Data,
    val err: Err,
    val success: Boolean
)
