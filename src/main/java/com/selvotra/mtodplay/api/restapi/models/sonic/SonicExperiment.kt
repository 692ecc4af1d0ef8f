/*
 * JSON:API resource of type experiment carrying nullable experiment and treatment ids.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic

import com.github.jasminb.jsonapi.annotations.Type

@Type("experiment")
class SonicExperiment: SonicBase() {
    var experimentId: String? = null
    var treatmentId: String? = null
}
