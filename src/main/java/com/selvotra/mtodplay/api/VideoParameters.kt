/*
 * Validates and builds the VideoMetaData records used for playback. isAnyFieldMissing checks a
 * record in two groups, display/playback fields and creation fields, and runs extra VOD-only
 * checks unless the item is live; only local playback counts the creation group. buildSonic copies
 * a SonicVideo, and optionally a replacement SonicShow, into a VideoMetaData, and
 * buildSonicMinimal makes one holding just an id. All three live in the companion object and keep
 * no state between calls.
 */
package com.selvotra.mtodplay.api

import com.selvotra.mtodplay.api.restapi.PostProcessors
import com.selvotra.mtodplay.api.restapi.default
import com.selvotra.mtodplay.api.restapi.isFree
import com.selvotra.mtodplay.api.restapi.isLive
import com.selvotra.mtodplay.api.restapi.square
import com.selvotra.mtodplay.api.restapi.verticalCard
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicShow
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicVideo

class VideoParameters {

    companion object {
        /**
         * Returns true as soon as a required field is empty or invalid, and also for a null
         * record. For example, a live item whose video fields are all set but whose isFree is null
         * gives true for local playback and false otherwise.
         */
        fun isAnyFieldMissing(
            isPlaybackLocal: Boolean, params: VideoMetaData?, missingPlaybackUriIsOk: Boolean
        ): Boolean {
            if (null == params) {
                return true
            }
            // Each branch is checked in order and the first empty field wins; when
            // missingPlaybackUriIsOk is false, both the HLS and the DASH URL must be present.
            var videoFieldMissing = when {
                params.videoId.isNullOrEmpty()                              -> true
                params.episodeThumbnail.isNullOrEmpty()                     -> true
                !missingPlaybackUriIsOk && params.hlsUrl.isNullOrEmpty()    -> true
                !missingPlaybackUriIsOk && params.dashUrl.isNullOrEmpty()   -> true
                params.episodeTitle.isNullOrEmpty()                         -> true
                params.startDate.isNullOrEmpty()                            -> true
                else -> false
            }
            // The VOD checks run only when the base group passed and the item is not live, so a
            // live item never needs a duration, show name or images.
            val checkVodFields = !videoFieldMissing && !params.isLive
            if (checkVodFields) videoFieldMissing = when {
                (params.duration ?: 0L) <= 0L                               -> true
                params.showName.isNullOrEmpty()                             -> true
                params.tallImage.isNullOrEmpty()                            -> true
                params.squareImage.isNullOrEmpty()                          -> true
                else -> false
            }
            // isFree must be known for every item, and a live item also needs its event start
            // date.
            var creationFieldMissing = (null == params.isFree) ||
                             (params.isLive && params.eventStartDate.isNullOrEmpty())
            // As above, the VOD creation checks run only when the shared ones passed and the item
            // is not live.
            val checkVodCreationFields = !creationFieldMissing && !params.isLive
            if (checkVodCreationFields) creationFieldMissing = when {
                params.showId.isNullOrEmpty()                   -> true
                (params.seasonId ?: 0) <= 0                     -> true
                (params.episodeNumber ?: -1) < 0                -> true
                params.episodeDescription.isNullOrEmpty()       -> true
                params.episodeMetrics.isNullOrEmpty()           -> true
                params.seasonName.isNullOrEmpty()               -> true
                params.analyticsId.isNullOrEmpty()              -> true
                else -> false
            }
            // This is the same as videoFieldMissing || creationFieldMissing: either group missing fails local
            // playback.
            return if (isPlaybackLocal) {
                // local playback also requires the creation fields
                !(!videoFieldMissing && !creationFieldMissing)
            } else {
                videoFieldMissing // creationFieldMissing is irrelevant here
            }
        }

        /**
         * Copies the SonicVideo fields into UI specific format:`VideoMetaData`
         * @param skipToMilliSecond default is first millisecond (`0L`) if null passed
         */
        fun buildSonic(
            hlsUrl: String?,
            dashUrl: String? = null,
            reportProgressInterval: Long? = -1L,
            show: SonicShow? = null, // if present, used instead of the video's own show
            video: SonicVideo,
            seasonAbbreviation: String?,
            episodeAbbreviation: String?,
            skipToMilliSecond: Long?,
            autoPlay: Boolean = false,
            collectionAlias: String? = null
        ): VideoMetaData {
            // customTitle is "" when the episode number or either abbreviation is missing, null
            // when the season number is missing, and otherwise the PostProcessors result; for
            // local VOD playback, an empty or null value later fails the episodeMetrics check in
            // isAnyFieldMissing.
            var customTitle = if (null == video.episodeNumber) "" else if (
                seasonAbbreviation.isNullOrEmpty() || episodeAbbreviation.isNullOrEmpty()
            ) "" else video.seasonNumber?.let {
                // The !! follows the null check on episodeNumber in the first branch, and
                // seasonNumber is known to be non-null through let.
                PostProcessors.getAbbreviatedSeasonAndEpisodeString(
                    video.episodeNumber!!, it, seasonAbbreviation, episodeAbbreviation
                )
            }

            // the default image may not be initialised yet
            val episodeThumbnail = try {
                video.default?.src
            } catch (e: UninitializedPropertyAccessException) {
                // A null thumbnail makes isAnyFieldMissing report a missing field for both local
                // and remote playback.
                null
            }

            // When show is given, it replaces video.show for every show-derived field. startDate
            // and eventStartDate both come from the first availability window.
            return VideoMetaData(
                videoId = video.id,
                hlsUrl = hlsUrl,
                dashUrl = dashUrl,
                reportProgressInterval = reportProgressInterval,
                tallImage = (show ?: video.show).verticalCard?.src,
                squareImage = (show ?: video.show).square?.src,
                showName = (show ?: video.show).name,
                showId = (show ?: video.show).id,
                episodeTitle = video.name,
                episodeDescription = video.longDescription ?: video.description,
                episodeMetrics = customTitle,
                seasonId = video.seasonNumber,
                seasonName = "Season " + video.seasonNumber,
                seasonNumber = video.seasonNumber,
                episodeNumber = video.episodeNumber,
                episodeThumbnail = episodeThumbnail,
                startDate = video.availabilityWindows?.firstOrNull()?.playableStart,
                duration = video.videoDuration,
                skipToMilliSecond = skipToMilliSecond ?: 0L,
                isAutoPlay = autoPlay,
                collectionAlias=collectionAlias,
                isLive = video.isLive,
                show = show ?: video.show,
                video = video,
                analyticsId= video.identifiers?.analyticsId,
                isFree = video.isFree,
                eventStartDate = video.availabilityWindows?.firstOrNull()?.playableStart
            )
        }

        /**
         * Builds a VideoMetaData holding only the video id.
         */
        fun buildSonicMinimal(
            videoId: String
        ): VideoMetaData {
            // Because episodeThumbnail is null, isAnyFieldMissing returns true for this record
            // whatever the playback mode.
            return VideoMetaData(
                videoId = videoId,
                hlsUrl = null,
                dashUrl = null,
                reportProgressInterval = null,
                tallImage = null,
                squareImage = null,
                showName = null,
                showId = null,
                episodeTitle = null,
                episodeDescription = null,
                episodeMetrics = null,
                seasonId = null,
                seasonName = null,
                seasonNumber = null,
                episodeNumber = null,
                episodeThumbnail = null,
                startDate = null,
                duration = null,
                skipToMilliSecond = 0L,
                isAutoPlay = false,
                isLive = false,
                show = null,
                video = null,
                analyticsId=null,
                isFree = null,
                eventStartDate= null,
            )
        }
    }


}
