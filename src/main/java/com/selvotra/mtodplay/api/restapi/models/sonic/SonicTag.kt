/*
 * Maps a "tag" resource to this class, carrying only its required name.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic

import com.github.jasminb.jsonapi.annotations.Type

@Type("tag")
class SonicTag : SonicBase() {

    lateinit var name: String
}
