/*
 * Mutable holder that Jackson fills from Android settings JSON, skipping unknown keys and keeping
 * these defaults for absent ones.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic.mtodConfig

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class SonicMtodAndroidConfig {

    var exploreForFree: Boolean = false
    var killSwitchEnabled: Boolean = false
    var maximumHeroItems: Int = 0
    var minimumBuildVersion: Int = 0
    var softUpgradeEnabled: Boolean = false
    /**
     * Defaults to 1, unlike the zero numeric defaults above.
     */
    var takeoverUIFrequency: Int = 1
}
