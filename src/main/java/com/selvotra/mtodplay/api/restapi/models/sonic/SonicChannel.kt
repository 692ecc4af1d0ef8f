/*
 * Maps JSON:API resources of type "channel" to a name and a description.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic

import com.github.jasminb.jsonapi.annotations.Type

@Type("channel")
class SonicChannel : SonicBase() {
    lateinit var description: String
    lateinit var name: String
}
