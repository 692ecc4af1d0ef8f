/*
 * Jackson-bound wrapper holding the collection of front porch entries, with unknown keys ignored.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic.mtodConfig

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicBase

@JsonIgnoreProperties(ignoreUnknown = true)
class SonicMtodFrontPorchConfigResponse : SonicBase() {
    /**
     * If this key is never set, reading it throws UninitializedPropertyAccessException.
     */
    lateinit var frontPorchConfigurationResponse: Collection<SonicMtodFrontPorchResponse>
}
