/*
 * JSON:API resource of type path that may link one SonicExperiment.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic

import com.github.jasminb.jsonapi.annotations.Type

@Type("path")
class SonicCollectionItemExperimentMeta: SonicBase() {
    var experiment: SonicExperiment? = null
}
