/*
 * Maps a "collection" resource. Its items and its context link are resolved relationships, and its
 * paging counters come from the resource's meta block, so any of these may be null.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic

import com.github.jasminb.jsonapi.annotations.Meta
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

@Type("collection")
class SonicCollection : SonicBase() {
    lateinit var alias: String

    @Relationship("cmpContextLink")
    var cmpContextLink: SonicContextLink? = null

    @Relationship("items")
    var items: Collection<SonicCollectionItem>? = null

    @Meta
    var meta: SonicCollectionMeta? = null

    lateinit var name: String

    var title: String? = null
}
