/*
 * Holds one video's metadata record as an immutable value, with every property a non-null,
 * read-only val.
 */
package com.selvotra.mtodplay.lib.restapi.models.celery.videoassets

/**
 * As a data class, equality, hashing and copy cover all 26 properties, and three thumbnail fields
 * typed Any accept any non-null object without type checks.
 */
data class Video(
    val androidThumbnailUrl: Any,
    val appleUmcThumbnailUrl: String,
    val dataUrl: String,
    val description: String,
    val duration: Int,
    val endDate: String,
    val height: Int,
    val hlsUrl: String,
    val iosthumbnailUrl: Any,
    val lastPlayedAt: String,
    val minDuration: String,
    val mpegdashUrl: String,
    val msDuration: Int,
    val name: String,
    val plays: Int,
    val rank: Int,
    val referenceId: String,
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
