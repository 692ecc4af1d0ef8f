/*
 * JSON:API "config" resource whose config field holds the front porch settings, alongside alias
 * and name.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic.mtodConfig

import com.github.jasminb.jsonapi.annotations.Type
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicBase

@Type("config")
class SonicMtodFrontPorchConfig : SonicBase() {
    /**
     * Shares the "config" type name with SonicMtodConfig and SonicMtodIapConfig.
     */
    lateinit var alias: String
    lateinit var config: SonicMtodFrontPorchConfigResponse
    lateinit var name: String
}
