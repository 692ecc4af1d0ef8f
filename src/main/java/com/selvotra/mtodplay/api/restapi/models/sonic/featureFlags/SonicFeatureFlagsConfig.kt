/*
 * JSON:API config resource pairing an alias and name with a nested flag object; unset lateinit
 * fields throw on read.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic.featureFlags

import com.github.jasminb.jsonapi.annotations.Type
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicBase

@Type("config")
class SonicFeatureFlagsConfig : SonicBase() {

    lateinit var alias: String

    lateinit var name: String

    lateinit var config: SonicFeatureFlagsConfigResponse
}
