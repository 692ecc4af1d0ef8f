/*
 * Texts for one upsell modal; absent JSON keys leave fields as empty strings, not unset.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic.mtodConfig

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class SonicMtodUpsellModal {
    var ctaText: String = ""
    var description: String = ""
    var dismissButtonText: String = ""
    var title: String = ""
}
