/*
 * Call-to-action and description text, both left empty when absent from the JSON.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic.mtodConfig

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class SonicMtodUpsellMyStuffText {
    var ctaText: String = ""
    var description: String = ""
}
