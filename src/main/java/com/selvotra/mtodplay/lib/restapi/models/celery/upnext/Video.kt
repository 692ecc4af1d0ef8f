/*
 * Holds one video record as immutable values: stream URLs in several formats, per-platform
 * thumbnail URLs, timing, dimensions and ranking counts. As a data class it gets value-based
 * equals, hashCode, copy and toString built from every constructor property.
 */
package com.selvotra.mtodplay.lib.restapi.models.celery.upnext

/**
 * Every property is non-null. The android, iOS and Roku thumbnail fields are typed Any, so callers
 * must check or cast them before using them as text, unlike the String-typed apple, BIF and web
 * thumbnails.
 */
data class Video(
        val androidThumbnailUrl: Any,
        val appleUmcThumbnailUrl: String,
        val bifThumbnailUrl: String,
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
