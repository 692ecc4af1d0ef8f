package com.selvotra.mtodplay.messages

import androidx.annotation.Keep
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicShow

/**
 * This message should be fired when the Show Detail for a specified show ID should be shown.
 * This is generally when a curated show is selected from a module on the Home, Trending, or For
 * You pages, but it may also be fired from other pages.
 *
 * @param showId The Sonic Show ID of the show to show
 * @param show The show to show
 */
@Keep
data class GoToShowDetail(
    @Keep
    val showId: String,
    val show: SonicShow
)
