/*
 * Maps a "pageItem" resource, which links a page to one collection; the collection may be null.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic

import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

@Type("pageItem")
class SonicPageItem : SonicBase() {
    @Relationship("collection")
    var collection: SonicCollection? = null
}
