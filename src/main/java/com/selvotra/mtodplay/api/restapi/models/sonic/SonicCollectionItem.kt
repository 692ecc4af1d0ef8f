/*
 * Maps one "collectionItem" resource. Its relationships point either to the content it wraps
 * (channel, show, video or images) or to its parent collection. Any of them may be null, so
 * callers must check each one.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic

import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

@Type("collectionItem")
class SonicCollectionItem : SonicBase() {
    @Relationship("channel")
    var channel: SonicChannel? = null

    @Relationship("collection")
    var collection: SonicCollection? = null

    @Relationship("images")
    var images: Collection<SonicImage>? = null

    @Relationship("show")
    var show: SonicShow? = null
    var title: String? = null

    @Relationship("video")
    var video: com.selvotra.mtodplay.api.restapi.models.sonic.SonicVideo? = null
}
