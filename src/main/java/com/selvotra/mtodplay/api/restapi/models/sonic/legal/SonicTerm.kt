/*
 * JSON:API term resource with version, language and consent options; mandatory defaults false,
 * lateinit fields throw if unset.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic.legal

import com.github.jasminb.jsonapi.annotations.Type
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicBase

@Type("term")
class SonicTerm : SonicBase() {

    lateinit var version: String

    var mandatory: Boolean = false

    lateinit var lang: String

    lateinit var options: Collection<SonicConsentOptions>
}
