/*
 * Groups four upsell modal variants, each starting as a new empty modal, so a missing JSON key
 * yields one whose texts are all empty.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic.mtodConfig

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class SonicMtodUpsellModalConfig {
    var postRoll: SonicMtodUpsellModal = SonicMtodUpsellModal()
    var premiumFeature: SonicMtodUpsellModal = SonicMtodUpsellModal()
    var premiumVideo: SonicMtodUpsellModal = SonicMtodUpsellModal()
    var registeredWithoutEntitlement: SonicMtodUpsellModal = SonicMtodUpsellModal()
}
