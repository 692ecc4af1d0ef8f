/*
 * Holds an episode's resume-point data; every field, even playPosition and duration, is a String,
 * so callers must turn numbers into text themselves.
 */
package com.selvotra.mtodplay.lib.restapi.models.crumb.set_resume_point

data class SetResumePointRequest(
    val duration: String,
    val episodeNumber: String,
    val nextVideoId: String,
    val playPosition: String,
    val season: String,
    val seasonId: String,
    val series: String,
    val seriesId: String,
    val thumbnail: String,
    val title: String,
)
