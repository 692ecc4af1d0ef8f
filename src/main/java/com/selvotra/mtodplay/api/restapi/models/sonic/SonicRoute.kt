/*
 * Maps a "route" to the page in its "target" relationship; reading page before it is set throws.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic

import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

@Type("route")
class SonicRoute : SonicBase() {
    @Relationship("target")
    lateinit var page: SonicPage
}
