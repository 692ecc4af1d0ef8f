/*
 * Bundles everything needed to play one video: HLS and DASH stream URLs, show, season and episode
 * labels and images, timing values, live and autoplay flags, and optional Sonic show and video
 * models.
 */
package com.selvotra.mtodplay.api

import com.selvotra.mtodplay.api.restapi.models.sonic.SonicShow
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicVideo
import java.io.Serializable

/**
 * Because analyticsId, isFree and startDate follow defaulted parameters, callers that skip
 * collectionAlias, show, video or isAutoPlay must pass those later arguments by name. Java
 * serialization succeeds only if non-null show and video values are themselves serializable.
 */
data class VideoMetaData(
    val videoId: String?,
    val hlsUrl: String?,
    val dashUrl: String?,
    val reportProgressInterval: Long?,
    val tallImage: String?,
    val squareImage: String?,
    val showName: String?,
    val showId: String?,
    val episodeTitle: String?,
    val episodeDescription: String?,
    val episodeMetrics: String?,
    val seasonName: String?,
    val seasonNumber: Int?,
    val seasonId: Int?,
    val episodeNumber: Int?,
    val episodeThumbnail: String?,
    val eventStartDate: String?,
    val duration: Long?,
    val skipToMilliSecond: Long?,
    val isLive: Boolean,
    val collectionAlias: String? =  null,
    val show: SonicShow? =  null,
    val video: SonicVideo? =  null,
    val isAutoPlay : Boolean = false,
    val analyticsId: String?,
    val isFree: Boolean?,
    val startDate: String?
) : Serializable
