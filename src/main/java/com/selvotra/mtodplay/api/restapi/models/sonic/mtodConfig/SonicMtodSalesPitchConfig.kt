/*
 * Maps a JSON:API config resource, extending SonicBase, to an alias, a name and its sales pitch
 * images.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic.mtodConfig

import com.github.jasminb.jsonapi.annotations.Type
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicBase

@Type("config")
class SonicMtodSalesPitchConfig : SonicBase() {
    lateinit var alias: String
    lateinit var name: String
    lateinit var config: SonicMtodSalesPitchImages
}
