/*
 * Show grid section of a front porch entry, holding a title, a description and a showCollection
 * string.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic.mtodConfig

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class SonicMtodFrontPorchShowGridSection {
    lateinit var description: String
    lateinit var showCollection: String
    lateinit var title: String
}
