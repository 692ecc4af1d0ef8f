/*
 * Maps a "link" resource whose linkedContent relationship resolves to a collection, and keeps that
 * relationship's own meta alongside it.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic

import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.RelationshipMeta
import com.github.jasminb.jsonapi.annotations.Type

@Type("link")
class SonicContextLink : SonicBase() {
    @Relationship("linkedContent")
    var linkedContent: SonicCollection? = null

    @RelationshipMeta("linkedContent")
    var meta: SonicContextLinkMeta? = null
        /**
         * Code outside this class can read it but cannot assign it.
         */
        private set
}
