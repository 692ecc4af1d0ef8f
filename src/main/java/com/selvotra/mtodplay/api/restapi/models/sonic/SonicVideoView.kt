/*
 * Pairs a linked video with an optional playback position, null when the response gives none.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic

import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

@Type("videoView")
class SonicVideoView : SonicBase() {

    @field:Relationship("video")
    lateinit var video: SonicVideo

    var position: Long? = null
}
