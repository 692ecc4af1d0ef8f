/*
 * Maps "season" resources to an optional season number.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic

import com.github.jasminb.jsonapi.annotations.Type

@Type("season")
class SonicSeason : SonicBase() {
    var seasonNumber: Int? = null
}
