/*
 * Shared base that gives each Sonic resource model its JSON:API id and makes it serializable.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Id

import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
open class SonicBase : Serializable {
    @Id
    lateinit var id: String
}
