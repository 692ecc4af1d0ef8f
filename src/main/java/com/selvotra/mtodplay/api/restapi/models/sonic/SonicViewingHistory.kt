/*
 * Holds a video's watched position and completion flag; completed defaults to false and unknown
 * keys are ignored.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
class SonicViewingHistory:Serializable {
    var position: Long? = null
    var completed: Boolean? = false
}
