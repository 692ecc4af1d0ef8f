/*
 * Three text variants, for account hold, account pause and the default case; each starts with
 * empty texts when its JSON key is missing.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic.mtodConfig

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class SonicMtodUpsellMyStuffTextConfig {
    var accountHold: SonicMtodUpsellMyStuffText = SonicMtodUpsellMyStuffText()
    var accountPause: SonicMtodUpsellMyStuffText = SonicMtodUpsellMyStuffText()
    var default: SonicMtodUpsellMyStuffText = SonicMtodUpsellMyStuffText()
}
