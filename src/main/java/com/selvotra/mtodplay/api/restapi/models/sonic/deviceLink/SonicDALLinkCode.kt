/*
 * JSON:API resource of type linkingCode; its code and target URL stay null when absent.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic.deviceLink

import com.github.jasminb.jsonapi.annotations.Type
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicBase

@Type("linkingCode")
class SonicDALLinkCode : SonicBase() {

    var linkingCode: String? = null

    var targetUrl: String? = null

}
