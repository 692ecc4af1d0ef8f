/*
 * Holds a live event's schedule dates as unparsed strings, plus stream and player settings;
 * sportName, sportingLeague and vod are typed Any, so callers must check their runtime type before
 * use.
 */
package com.selvotra.mtodplay.lib.restapi.models.celery.live

data class LiveEvents(
    val catalogEndDate: String,
    val catalogStateDate: String,
    val cdn: String,
    val cdnMobile: String,
    val createPageDate: String,
    val endPageDate: String,
    val eventEndDate: String,
    val eventStartDate: String,
    val eventTimeTBD: Boolean,
    val isHls: Boolean,
    val playerType: String,
    val sportName: Any,
    val sportingLeague: Any,
    val vod: Any
)
