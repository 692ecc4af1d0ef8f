/*
 * Serializable holder of an analytics id; unknown JSON fields are skipped when it is read.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
class SonicIdentifiers : Serializable {
    lateinit var analyticsId: String
}
