/*
 * Builds an up-next list of at most five videos to play after a given video. It first asks Sonic
 * for the video's up-next collection and tops up a short list from the first page of the
 * new-episodes collection. isCyclingNewEpisodes is shared between calls:
 * getNewEpisodeVideosBlocking sets it when all five spots had to be filled, and while it is set
 * getUpNext requests the new-episodes alias itself. The flag is cleared when such a request
 * returns a single video, or when resetNewEpisodesCycling is called.
 */
package com.selvotra.mtodplay.api.restapi

import com.selvotra.mtodplay.api.restapi.interfaces.SonicInterface
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicVideo

@Suppress("MagicNumber")
open class VirtualUpNextEndpoint(private val sonic: SonicInterface) {

    /**
     * Protected so that subclasses can read or override the cycling state.
     */
    protected var isCyclingNewEpisodes: Boolean = false

    fun resetNewEpisodesCycling() {
        isCyclingNewEpisodes = false
    }

    suspend fun getUpNext(
        videoId: String,
        collectionAlias: String? = null
    ): List<SonicVideo> {
        val upNextVideos = mutableListOf<SonicVideo>()
        // Appends the given videos, then asks for enough new-episode videos to reach five. For
        // example, 3 up-next videos leave 2 spots, and an empty list leaves 5 spots, which also
        // turns cycling on.
        val fillWithNewEpisodes: suspend (List<SonicVideo>) -> Unit = { videos ->
            val spotsToFill = 5 - videos.size // if upNextCollection is empty spotsToFill is 5
            // add to upNextVideos
            upNextVideos.addAll(videos)
            // add new episodes to fill up the space up to 5 videos
            val anyNewEpisodeVideos = getNewEpisodeVideosBlocking(
                videoId,
                videosWeHave = videos,
                videosNeeded = spotsToFill
            )
            upNextVideos.addAll(anyNewEpisodeVideos)
        }
        // While cycling, the caller's alias is ignored and new episodes are requested directly.
        val aliasToUse = if (isCyclingNewEpisodes) "carousel-new-episodes" else collectionAlias
        val upNextResult = sonic.getUpNext(videoId, aliasToUse)
        if (upNextResult.isSuccessful) {
            val videos = upNextResult.body()?.get()
            if (videos != null) {
                // A non-empty list for the new-episodes alias, whether requested or cycled, is
                // returned as is and never topped up.
                if (videos.isNotEmpty()
                    && (collectionAlias == "carousel-new-episodes" || isCyclingNewEpisodes)) {
                    // if we are cycling new episodes and there is only one left, reset the flag
                    if (isCyclingNewEpisodes && videos.size == 1) {
                        resetNewEpisodesCycling()
                    }
                    return videos
                } else if (videos.size < 5 && collectionAlias != "carousel-new-episodes") { // running out...
                    fillWithNewEpisodes(videos) // just continue adding new episodes
                } else {
                    return videos // Up Next happy path
                }
            }
        } else {
            // A failed up-next request falls back entirely to new episodes, which sets the cycling
            // flag.
            fillWithNewEpisodes(emptyList())
        }
        // Reached after a top-up, or empty when the response body was null.
        return upNextVideos.toList()
    }

    /**
     * True only when the video's id is neither the reference id nor the id of any video already
     * collected. A null id matches any other null id in the list.
     */
    fun videoIsUnique(video: SonicVideo, videosWeHave: List<SonicVideo>, referenceVideoId: String): Boolean {
        val idsToCheck = mutableListOf<String?>()
        idsToCheck.addAll(videosWeHave.map { it.id })
        idsToCheck.add(referenceVideoId)
        return !idsToCheck.contains(video.id)
    }

    suspend fun getNewEpisodeVideosBlocking(
        videoId: String,
        videosWeHave: List<SonicVideo>,
        videosNeeded: Int
    ): List<SonicVideo> {
        val videos = mutableListOf<SonicVideo>()
        // Only page 1 is read, so the top-up never exceeds what that page contains.
        val newEpisodesResponse = sonic.getCollection("carousel-new-episodes", pageNumber = 1)
        if (newEpisodesResponse.isSuccessful) {
            val resource = newEpisodesResponse.body()?.get()
            val newEpisodeVideos = resource?.items?.mapNotNull { it.video }
            if (newEpisodeVideos != null) {
                // Cycling starts whenever all five spots were requested and the page parsed, even
                // if filtering below leaves nothing.
                if (videosNeeded == 5) {
                    isCyclingNewEpisodes = true
                }
                // Removes equal duplicates and videos already held or currently playing, then
                // keeps the first videosNeeded in collection order. A failed request or a null
                // body returns an empty list and leaves the flag unchanged.
                videos.addAll(newEpisodeVideos
                    .distinct()
                    .filter { video -> videoIsUnique(video, videosWeHave, videoId) }
                    .take(videosNeeded))
            }
        }
        return videos.toList()
    }
}
