/*
 * JSON:API resource of type "config" whose config field holds the main settings body, alongside
 * alias and name.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic.mtodConfig

import com.github.jasminb.jsonapi.annotations.Type
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicBase

@Type("config")
class SonicMtodConfig : SonicBase() {
    lateinit var alias: String
    /**
     * As lateinit, reading this before the converter sets it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var config: SonicMtodConfigResponse
    lateinit var name: String
}
