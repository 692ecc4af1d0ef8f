/*
 * Keeps an "up next" video list for a reference video and collection alias, published through
 * LiveData. The setters only mark a refresh when the reference changes, and refreshIfNeeded or the
 * first getUpNextVideos call runs the fetch on a coroutine. Short up-next results are topped up
 * from the new-episodes collection to five videos. When no up-next videos come back, later fetches
 * cycle new episodes until a one-video response ends that mode one fetch later.
 */
package com.selvotra.mtodplay.ui.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.selvotra.mtodplay.api.restapi.interfaces.SonicInterface
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicVideo
import com.selvotra.mtodplay.lib.AsyncHandler
import com.selvotra.mtodplay.network.RestApi

class UpNextViewModel(application: Application) : AndroidViewModel(application) {

    //region Private Properties
    private var videoId: String = ""
    private var collectionAlias: String? = null
    private lateinit var upNextVideos : MutableLiveData<List<SonicVideo>>
    private var upNextVideosListBuilder: MutableList<SonicVideo> = mutableListOf()
    private var refreshNeeded = false
    private var disableNewEpisodesAfterNext = false
    private var isCyclingNewEpisodes = false
    /**
     * Lazy, so requestingIp is read once at first use; set it before the first fetch, since later
     * changes do not reach this client.
     */
    private val sonic by lazy { RestApi.createSonic(application.applicationContext, requestingIp) }
    //endregion

    //region Public Properties
    var requestingIp: String? = null
    //endregion

    //region Public Methods
    fun setReferenceVideoId(videoId: String) {
        if (this.videoId != videoId) {
            this.videoId = videoId
            refreshNeeded = true
        }
    }

    fun setReferenceCollectionAlias(collectionAlias: String? = null) {
        // Any other alias is ignored and the previous alias stays in force.
        if (this.collectionAlias != collectionAlias &&
            (collectionAlias == "carousel-new-episodes" ||
                collectionAlias == "saved-videos" ||
                collectionAlias.isNullOrBlank())) {
            this.collectionAlias = collectionAlias
            refreshNeeded = true
        }
    }

    /**
     * Clears both flags so the next fetch asks for collectionAlias again.
     */
    fun resetNewEpisodesCycling() {
        isCyclingNewEpisodes = false
        disableNewEpisodesAfterNext = false
    }

    @Synchronized
    fun refreshIfNeeded() {
        if (refreshNeeded) {
            refreshNeeded = false
            // The builder is emptied first so the top-up step starts counting from zero.
            upNextVideosListBuilder.clear()
            getUpNextVideosAsync()
        }
    }

    fun getUpNextVideos(): LiveData<List<SonicVideo>> {
        // Only the first call creates the LiveData and fetches; later calls return the same
        // instance, and every fetch posts into it.
        if (!::upNextVideos.isInitialized) {
            upNextVideos = MutableLiveData()
            getUpNextVideosAsync()
        }
        return upNextVideos
    }
    //endregion

    //region Private Methods
    private fun getUpNextVideosAsync() {
        AsyncHandler.launchExceptionSafeCoroutine {

            // While cycling, the new-episodes alias replaces collectionAlias in the request.
            val response = sonic.getUpNext(
                videoId,
                if (isCyclingNewEpisodes) "carousel-new-episodes" else collectionAlias)

            if (response.isSuccessful) {
                response.body()?.get()?.let { upNextVideosBeforeProcessing ->
                    if (
                        collectionAlias == "carousel-new-episodes" ||
                        isCyclingNewEpisodes
                    ) {
                        // Example: cycling gets a one-video response, so the flag is set; the next
                        // fetch still cycles, posts its list, then resets both flags.
                        if (disableNewEpisodesAfterNext) {
                            resetNewEpisodesCycling()
                        }
                        else if (isCyclingNewEpisodes &&
                            upNextVideosBeforeProcessing.size == 1) {
                            disableNewEpisodesAfterNext = true
                        }
                        upNextVideos.postValue(upNextVideosBeforeProcessing)
                    }
                    else if (upNextVideosBeforeProcessing.size < 5 &&
                        collectionAlias != "carousel-new-episodes") {
                        // Example: 3 up-next videos go in here, and the top-up adds at most 2
                        // more.
                        upNextVideosListBuilder.addAll(upNextVideosBeforeProcessing)
                        getNewEpisodeVideosBlocking()
                    }
                    else {
                        upNextVideos.postValue(upNextVideosBeforeProcessing)
                    }
                }
            }
        }
    }

    private suspend fun getNewEpisodeVideosBlocking() {
        // Get New Episode Videos:
        val response = sonic.getCollection(
            "carousel-new-episodes",
            pageSize = SonicInterface.defaultPageSize)

        if (response.isSuccessful) {
            val newEpisodeVideos = response.body()
                ?.get()
                ?.items
                ?.mapNotNull { it.video }

            if (newEpisodeVideos != null) {
                // If no up next videos were loaded, switch to cycling new episodes:
                if (upNextVideosListBuilder.size == 0) {
                    // An empty builder means the up-next request returned no videos.
                    isCyclingNewEpisodes = true
                }
                for (newEpisodeVideo in newEpisodeVideos) {
                    // Break when we have added desired number of videos:
                    if (upNextVideosListBuilder.size == 5) break
                    // Only add video if not already added and is not same as reference video:
                    else if (upNextVideosListBuilder.none { it.id == newEpisodeVideo.id } &&
                        newEpisodeVideo.id != videoId) {
                        upNextVideosListBuilder.add(newEpisodeVideo)
                    }
                }
            }
            // Posts even when the new-episodes items are null, so any up-next videos already
            // gathered are still shown.
            upNextVideos.postValue(upNextVideosListBuilder.toList())
        }
    }
    //endregion
}
