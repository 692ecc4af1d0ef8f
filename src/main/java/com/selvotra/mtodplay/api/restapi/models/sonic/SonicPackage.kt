/*
 * Maps "package" resources, as products reference them, to their name.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic

import com.github.jasminb.jsonapi.annotations.Type

@Type("package")
class SonicPackage : SonicBase() {
    lateinit var name: String
}
