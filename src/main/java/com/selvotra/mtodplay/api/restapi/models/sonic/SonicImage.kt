/*
 * Maps "image" resources: a required source, an optional size, and a kind that is never null.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic

import com.github.jasminb.jsonapi.annotations.Type

@Type("image")
class SonicImage : SonicBase() {
    var height: Int? = null
    lateinit var src: String
    var width: Int? = null
    var kind: String = ""
}
