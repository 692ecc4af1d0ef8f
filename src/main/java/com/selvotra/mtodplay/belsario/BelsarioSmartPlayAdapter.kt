/*
 * Turns a casting GUID into a BelsarioPlayable by fetching the video over the REST API, then
 * builds the casting metadata and stream descriptions the Belsario player asks for. The two
 * getters that take a video object cast it to BelsarioPlayable. Resolved playables are kept in a
 * small shared FIFO queue, guarded by a lock on the queue, so getCachedPlayable can find them
 * later by GUID.
 */
package com.selvotra.mtodplay.belsario

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.api.restapi.default
import com.selvotra.mtodplay.lib.AsyncHandler
import com.selvotra.mtodplay.lib.analytics.adobe.AdobeTrackingKeys
import com.selvotra.mtodplay.network.RestApi
import com.selvotra.mtodplay.ui.video.casting.CastingSupport
import java.util.LinkedList
import java.util.Queue
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber
import tv.belsario.api.ISmartPlayAdapter
import tv.belsario.api.ScreenType
import tv.belsario.api.VideoMetadata
import tv.belsario.api.VideoStreamInfo
import tv.belsario.utils.ICommandCallback
import tv.belsario.utils.BelsarioError

/**
 * Resolves casting GUIDs into BelsarioPlayable objects and keeps the most recent few so
 * getCachedPlayable can find them again by GUID.
 */
class BelsarioSmartPlayAdapter(private val context: Context) : ISmartPlayAdapter {
    /**
     * FIFO of recently resolved playables, oldest at the head. Entries are added from the resolve
     * and streaming paths.
     */
    private val cachedPlayables: Queue<BelsarioPlayable> = LinkedList<BelsarioPlayable>()
    /**
     * android.resource URI for the bundled no-featured drawable, built from its package, type and
     * entry names. Used when a video has no default image source.
     */
    private val defaultImage = Uri.parse("android.resource://" + context.resources.getResourcePackageName(R.drawable.nofeatured_image) + '/' + context.resources.getResourceTypeName(R.drawable.nofeatured_image) + '/' + context.resources.getResourceEntryName(R.drawable.nofeatured_image))
    /**
     * Passed to createSonic on every lookup, so set it before calling getVideoInfoByGUID.
     */
    var requestingIp: String? = null

    /**
     * Runs asynchronously, and its result reaches the caller only through iCommandCallback.
     */
    override fun getVideoInfoByGUID(guid: String, iCommandCallback: ICommandCallback<Any>) {
        AsyncHandler.launchExceptionSafeCoroutine {
            Timber.d("BELSARIO: for IP $requestingIp, get video $guid")
            val video =
                RestApi.createSonic(context, requestingIp).getVideo(guid).body()?.get()
            if (video != null) {
                val uri = video.default?.src?.let { Uri.parse(it) } ?: defaultImage
                // Each remote field is copied into the VideoInfo that BelsarioPlayable wraps.
                val info: CastingSupport.Companion.VideoInfo = CastingSupport.Companion.VideoInfo(video.id, imageUrl = uri, title = video.name, subtitle = video.show.name, analyticsId = video.identifiers?.analyticsId)
                BelsarioPlayable(info).let {
                    Timber.i("BELSARIO: cache $it")
                    // Cached before onSuccess, so the callback can already look it up with
                    // getCachedPlayable.
                    addCachedPlayable(it)
                    iCommandCallback.onSuccess(it)
                }
            } else {
                iCommandCallback.onFailure(BelsarioError.newError("BELSARIO: Unable to resolve video details for guid = $guid"))
            }
        }
    }

    override fun getMetadataFromVideo(appVideoObject: Any, iCommandCallback: ICommandCallback<VideoMetadata>) {
        // Throws ClassCastException if the object is not a BelsarioPlayable.
        val playable = appVideoObject as BelsarioPlayable
        val videoInfo = playable.videoInfo
        // Starts from the user's JSON (userId, mid), and the video fields below are added to it.
        val userInfo = BelsarioManager.getInstance().userInfo.toJson()
        // In adobeAnalyticsInfo, the first map holds media metadata and the second holds stream
        // metadata. A missing pair makes every lookup below fall back to its default.
        val mediaMetadata = videoInfo.adobeAnalyticsInfo?.first
        val streamMetadata = videoInfo.adobeAnalyticsInfo?.second

        VideoMetadata().apply {
            setGUID(playable.guid)
            setTitle(playable.title)
            setSubtitle(playable.subTitle)
            setImageURL(playable.imageUrl)
            setLive(playable.isLive)
            userInfo.apply {
                put("mediaId", mediaMetadata?.get("media.id") ?: "")
                // Missing numeric fields default to 0, and missing text fields default to "".
                put("episodeNumber", videoInfo.episodeNumber ?: 0)
                put("nextVideoId", videoInfo.nextVideoId ?: "")
                put("collectionId", videoInfo.upNextCollectionAlias ?: "")
                put("season", videoInfo.season ?: "")
                put("seasonId", videoInfo.seasonId ?: "")
                put("seasonNumber", streamMetadata?.get("a.media.season") ?: "")
                put("series", videoInfo.series ?: "")
                put("seriesId", videoInfo.seriesId ?: 0)
                put("propertyName", "motortrendondemand app belsario")
                put("universalCastDevice", "motortrendondemand android app")
                put("assetName", mediaMetadata?.get("media.name") ?: "")
                put("accountStatus", streamMetadata?.get(AdobeTrackingKeys.AccountStatus.value) ?: "")
                put("loginStatus", streamMetadata?.get(AdobeTrackingKeys.LoginStatus.value) ?: "")
                put("planId", streamMetadata?.get(AdobeTrackingKeys.PlanID.value) ?: "")
                put("subscriptionId", streamMetadata?.get(AdobeTrackingKeys.SubscriptionID.value) ?: "")
                put("continueStatus", streamMetadata?.get(AdobeTrackingKeys.ContinueStatus.value) ?: "")
                put("videoInteractionType", "casting")
                // Fetched synchronously on the calling thread through Google Play services.
                put("userDeviceID", advertisingId())
                put("resumeMediaSession", playable.isResumingSessionOnCast)
            }
            setCustomMetadata(userInfo)
            iCommandCallback.onSuccess(this)
        }
    }

    // Empty when the user has limited ad tracking.
    private fun advertisingId(): String =
        AdvertisingIdClient.getAdvertisingIdInfo(context).run {
            if (isLimitAdTrackingEnabled) "" else id
        }

    override fun getStreamingInfoFromVideo(appVideoObject: Any, screenType: ScreenType, iCommandCallback: ICommandCallback<VideoStreamInfo>) {
        // After this cast succeeds, appVideoObject is smart-cast to BelsarioPlayable for the rest
        // of the method.
        val streamsJson = with(appVideoObject as BelsarioPlayable) {
            JSONArray().apply {
                // The streams array lists HLS first and then DASH. The HLS URL is also the main
                // video URL.
                put(JSONObject().apply { put("type", "hls"); put("url", hlsStreamUrl) })
                put(JSONObject().apply { put("type", "dash"); put("url", dashStreamUrl) })
            }
        }
        VideoStreamInfo().apply {
            setGUID(appVideoObject.guid)
            setVideoURL((appVideoObject).hlsStreamUrl)
            // Custom stream info has the shape {"authToken": ..., "streams": [...]}.
            JSONObject().apply { put("authToken", appVideoObject.authToken); put("streams", streamsJson) }.let { setCustomStreamInfo(it) }
            // Caches the playable again, so the same playable can sit in the queue more than once.
            addCachedPlayable(appVideoObject)
            iCommandCallback.onSuccess(this)
        }
    }

    override fun playOnLocalDevice(activityContext: Context, appVideoObject: Any, position: Long, autoPlay: Boolean) {
        // Local playback is not handled here.
    }

    // Keeps only the most recently resolved playables.
    private fun addCachedPlayable(playable: BelsarioPlayable) {
        synchronized(cachedPlayables) {
            // Drops the head once five are held, so the size never goes above five. For example,
            // with 5 entries one is removed, leaving 4, then the add brings it back to 5.
            if (cachedPlayables.size > 4) {
                cachedPlayables.remove()
            }
            cachedPlayables.add(playable)
        }
    }

    /**
     * Returns null for an empty GUID or when nothing matches. With duplicates, the oldest matching
     * entry wins because the scan runs from head to tail.
     */
    fun getCachedPlayable(guid: String): BelsarioPlayable? {
        if (TextUtils.isEmpty(guid)) {
            return null
        }
        // Uses the same lock as addCachedPlayable, so the iteration cannot see the queue change
        // mid-scan.
        synchronized(cachedPlayables) {
            for (playable in cachedPlayables) {
                if (guid == playable.guid) {
                    return playable
                }
            }
        }
        return null
    }
}
