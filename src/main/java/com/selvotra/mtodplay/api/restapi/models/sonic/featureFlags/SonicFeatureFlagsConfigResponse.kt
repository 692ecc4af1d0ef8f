/*
 * Holds two boolean flags, frontPorch and alertCenter, each defaulting to false when not supplied.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic.featureFlags

import com.github.jasminb.jsonapi.annotations.Type
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicBase

@Type("config")
class SonicFeatureFlagsConfigResponse : SonicBase() {

    var frontPorch = false
    var alertCenter = false
}
