/*
 * Models a user resource with required realm and territory; every other field may stay null or
 * keep its default.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic

import com.github.jasminb.jsonapi.annotations.Type

@Type("user")
class SonicUser : SonicBase() {
    lateinit var realm: String
    lateinit var currentLocationTerritory: String
    var username: String? = null
    /**
     * Both flags default to true when the response leaves them out.
     */
    var currentlyLocatedInEU: Boolean = true
    var anonymous: Boolean = true
    var packages: Collection<String>? = null
    var products: Collection<String>? = null
    var derivedLanguageTags: Collection<String>? = null
    var clientTranslationLanguageTags: Collection<String>? = null
}
