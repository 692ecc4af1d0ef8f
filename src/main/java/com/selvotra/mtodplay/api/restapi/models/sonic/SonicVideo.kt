/*
 * Models a video resource: attributes fill its text, duration, numbering and availability fields,
 * nested objects hold identifiers and viewing history, and relationships link its images and
 * parent show.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic

import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

@Type("video")
class SonicVideo : SonicBase() {

    lateinit var name: String
    lateinit var videoType: String

    var description: String? = null

    var videoDuration: Long? = null

    @field:Relationship("images")
    var images: Collection<SonicImage>? = null

    var episodeNumber: Int? = null

    var seasonNumber: Int? = null

    var availabilityWindows: Collection<SonicAvailabilityWindows>? = null

    lateinit var alternateId: String

    var longDescription: String? = null

    var identifiers: SonicIdentifiers? = null

    var sourceSystemId: String? = null

    @field:JsonProperty
    var isFavorite: Boolean? = null

    var viewingHistory: SonicViewingHistory? = null

    /**
     * lateinit, so reading packages or show before they are set throws rather than returning null.
     */
    lateinit var packages: Collection<String>

    @field:Relationship("show")
    lateinit var show: SonicShow
}
