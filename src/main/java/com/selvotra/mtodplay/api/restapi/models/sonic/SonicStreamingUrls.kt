/*
 * Holds optional HLS and DASH stream addresses; unknown JSON keys are ignored rather than failing.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
class SonicStreamingUrls: Serializable {
    var hls: SonicUrl? = null
    var dash: SonicUrl? = null
}
