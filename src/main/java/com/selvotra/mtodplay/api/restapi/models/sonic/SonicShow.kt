/*
 * Holds one show resource from a JSON:API response: the "show" type maps to this class, attributes
 * fill the plain fields, and relationships link its channel, seasons and images.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic

import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

@Type("show")
class SonicShow : SonicBase() {

    lateinit var name: String

    lateinit var alternateId: String

    var description: String? = null

    var longDescription: String? = null

    var videoCount: Int = 0

    /**
     * lateinit, so reading it throws until a primaryChannel relationship has been assigned.
     */
    @field:Relationship("primaryChannel")
    lateinit var primaryChannel: SonicChannel

    @field:Relationship("seasons")
    var seasons: Collection<SonicSeason>? = null

    @field:Relationship("images")
    var images: Collection<SonicImage>? = null

    var seasonNumbers: List<Int>? = null

    @field:JsonProperty
    var isFavorite: Boolean? = null

    var hasNewEpisodes: Boolean? = false
}
