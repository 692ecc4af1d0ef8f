/*
 * Maps a "page" resource to its alias, its name and its page items, each of which points to a
 * collection.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic

import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

@Type("page")
class SonicPage : SonicBase() {
    lateinit var alias: String

    @Relationship("items")
    var items: Collection<SonicPageItem>? = null

    lateinit var name: String
}
