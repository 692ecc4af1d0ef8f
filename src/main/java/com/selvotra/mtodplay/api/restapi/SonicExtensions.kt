/*
 * Adds read-only properties to the Sonic models that pick an image by its kind, flag live or free
 * videos, read availability times and filter collection items. Each image lookup returns the first
 * image of that kind, or null when there is none or the image list is null.
 */
package com.selvotra.mtodplay.api.restapi

import com.selvotra.mtodplay.api.restapi.models.sonic.SonicCollection
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicCollectionItem
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicImage
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicShow
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicVideo

/**
 * Useful Extension functions of data classes
 */
val SonicShow.logo: SonicImage?
    get() = images?.find { it.kind == "logo" }

val SonicShow.poster: SonicImage?
    get() = images?.find { it.kind == "poster" }

val SonicShow.default: SonicImage?
    get() = images?.find { it.kind == "default" }

val SonicShow.verticalCard: SonicImage?
    get() = images?.find { it.kind == "verticalCard" }

val SonicShow.square: SonicImage?
    get() = images?.find { it.kind == "squareAvatar" }

val SonicVideo.default: SonicImage?
    get() = images?.find { it.kind == "default" }

val SonicVideo.isLive: Boolean
    get() = videoType == "LIVE"

val SonicVideo.isFree: Boolean
    get() = packages.contains("Free")

/**
 * Only the first availability window is read; the result is null when the list is null or empty.
 */
val SonicVideo.playableStart: String?
    get() = availabilityWindows?.firstOrNull()?.playableStart

val SonicVideo.playableEnd: String?
    get() = availabilityWindows?.firstOrNull()?.playableEnd

/**
 * Drops items that have neither a show nor a video, and gives null when items is null.
 */
val SonicCollection.itemsWithShowsAndVideosOnly:List<SonicCollectionItem>?
    get() = items?.filter { null != it.show || null != it.video }
