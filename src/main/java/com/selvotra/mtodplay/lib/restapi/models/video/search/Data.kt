/*
 * Groups search results into an episode part and a series part.
 */
package com.selvotra.mtodplay.lib.restapi.models.video.search

data class Data(
    val episode: Episode,
    val series: Series
)
