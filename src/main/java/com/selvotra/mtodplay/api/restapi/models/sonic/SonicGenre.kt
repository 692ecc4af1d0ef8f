/*
 * Maps "genre" resources to their name; the id comes from SonicBase.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic

import com.github.jasminb.jsonapi.annotations.Type

@Type("genre")
class SonicGenre : SonicBase() {
    lateinit var name: String
}
