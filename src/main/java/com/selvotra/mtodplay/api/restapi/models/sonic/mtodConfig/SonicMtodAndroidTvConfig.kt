/*
 * Immutable Android TV settings read from JSON, with unknown keys ignored and -1 as the stated
 * minimumAppVersion default.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic.mtodConfig

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class SonicMtodAndroidTvConfig(
    val minimumAppVersion: Int = -1,
    val softUpgradeEnabled: Boolean = false
)
