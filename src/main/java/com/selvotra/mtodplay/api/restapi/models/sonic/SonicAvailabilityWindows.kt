/*
 * Holds a package's playable window: a required start and an optional end.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic

import java.io.Serializable

class SonicAvailabilityWindows : Serializable {
    lateinit var `package`: String
    var playableEnd: String? = null
    lateinit var playableStart: String
}
