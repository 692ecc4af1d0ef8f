/*
 * Holds one video record as an immutable value; the data class supplies equality, hashing, copy
 * and toString over all fields.
 */
package com.selvotra.mtodplay.lib.restapi.models.celery.live

/**
 * There are no defaults and nothing is nullable, so every one of the twenty-seven arguments must
 * be given. Fields typed Any accept any non-null value, so callers must check the runtime type
 * before use.
 */
data class Video (
    val androidThumbnailUrl: Any,
    val appleUmcThumbnailUrl: String,
    val bifThumbnailUrl: Any,
    val dataUrl: String,
    val description: String,
    val duration: Int,
    val endDate: String,
    val height: Int,
    val hlsUrl: String,
    val iosthumbnailUrl: Any,
    val lastPlayedAt: Any,
    val minDuration: String,
    val mpegdashUrl: String,
    val msDuration: Int,
    val name: String,
    val plays: Int,
    val rank: Int,
    val referenceId: Any,
    val rokuThumbnailUrl: Any,
    val slug: String,
    val startDate: String,
    val totalRank: Int,
    val views: Int,
    val vmsId: String,
    val votes: Int,
    val webThumbnailUrl: String,
    val width: Int
)
