/*
 * Every field is a non-null String, even numeric-looking ones such as playPosition, duration and
 * timestamp, so callers must parse them before doing arithmetic.
 */
package com.selvotra.mtodplay.lib.restapi.models.crumb.get_resume_point

data class ResumePoint(
    val duration: String,
    val episodeNumber: String,
    val nextVideoId: String,
    val playPosition: String,
    val season: String,
    val seasonId: String,
    val series: String,
    val seriesId: String,
    val thumbnail: String,
    val timestamp: String,
    val title: String,
    val userId: String,
    val videoId: String
)
