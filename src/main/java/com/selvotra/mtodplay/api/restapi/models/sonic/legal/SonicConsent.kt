/*
 * JSON:API consent resource holding its consent options, which throw on read until assigned, being
 * lateinit.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic.legal

import com.github.jasminb.jsonapi.annotations.Type
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicBase

@Type("consent")
class SonicConsent : SonicBase() {

    lateinit var consentOptions: Collection<SonicConsentOptions>
}
