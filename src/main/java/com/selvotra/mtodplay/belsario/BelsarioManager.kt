/*
 * Wraps the casting SDK in one shared instance that the rest of the app reaches through
 * getInstance. init must run first: it loads saved user data into a shared JSON attribute map,
 * builds the SDK options around that map, creates the smart play adapter, touches the Cast shared
 * instance, starts the SDK and caches its session manager. Until then every getter falls back to
 * false, null, an empty string or 1, and listener calls do nothing. Later user changes go through
 * updateUserInfo, which copies them into the same map and pushes it to the SDK again.
 */
package com.selvotra.mtodplay.belsario

import android.app.Activity
import android.app.Application
import android.content.Context
import android.text.TextUtils

import com.google.android.gms.cast.framework.CastContext
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.analytics.AnalyticsManager
import com.selvotra.mtodplay.save.SharedPrefsHandler
import com.selvotra.mtodplay.ui.video.casting.CastingSupport

import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

import tv.belsario.api.LayoutsConfig
import tv.belsario.api.BelsarioContext
import tv.belsario.api.BelsarioOptions
import tv.belsario.api.session.SessionStateListener
import tv.belsario.api.session.VideoClient
import tv.belsario.api.session.VideoStatus
import tv.belsario.api.session.BelsarioScreen
import tv.belsario.api.session.BelsarioSessionManager

/**
 * Wrapper to simplify the use and management of the Belsario SDK.
 */
class BelsarioManager private constructor() // Prevent direct instantiation
{
    /**
     * The single instance is created lazily on the first getInstance call and reused after that.
     */
    companion object{
        /**
         * Filled by the first getInstance call and never replaced afterwards.
         */
        private lateinit var mInstance: BelsarioManager

        /**
         * The first call creates the manager, and every later call returns that same object.
         */
        fun getInstance(): BelsarioManager {
                if (!::mInstance.isInitialized) {
                    mInstance = BelsarioManager()
                }
                return mInstance
            }
    }

    // External API
    lateinit var smartPlayAdapter: BelsarioSmartPlayAdapter
    /**
     * Replaced as a whole by updateUserInfo; reads lock on the manager, the same monitor used for
     * the attribute copy there.
     */
    var userInfo = BelsarioUserInfo()
        @Synchronized get
        private set

    // Internal members
    private var sessionManager: BelsarioSessionManager? = null
    /**
     * Stays null until init, so userId reads as an empty string before that.
     */
    private var prefsHandler: SharedPrefsHandler? = null

    /**
     * The same object is handed to the options builder in init and changed in place later; keys
     * are added or overwritten, never removed.
     */
    private val customEventAttributes = JSONObject()

    /**
     * Always true, so every enabled branch in this class runs and the false fallbacks are never
     * returned.
     */
    private val isBelsarioEnabled: Boolean
        get() {
            return true
        }

    /**
     * False before init because there is no cached session manager yet.
     */
    val isConnected: Boolean
        get() = if (sessionManager != null) sessionManager!!.isConnected else false

    /**
     * Returns 1 when no session manager is cached, which is the case before init.
     */
    val sessionState: Int
        get() = if (sessionManager != null) sessionManager!!.sessionState else 1

    /**
     * Returns null while disconnected, even if a session still holds a video client.
     */
    val videoStatus: VideoStatus?
        get() {
            return if (!isConnected) {
                null
            } else sessionManager?.currentSession?.videoClient?.videoStatus
        }

    /**
     * Looks up the adapter's cached playable by the guid of the current status; it is null before
     * init or when no status is available.
     */
    internal val currentPlayable: BelsarioPlayable?
        get() {
            val status = videoStatus
            // The adapter only exists once init() has run
            return if (::smartPlayAdapter.isInitialized && status != null) smartPlayAdapter.getCachedPlayable(status.guid) else null
        }

    internal val videoClient: VideoClient?
        get() = sessionManager?.currentSession?.videoClient

    val connectedScreen: BelsarioScreen?
        get() = sessionManager?.currentSession?.belsarioScreen

    /**
     * Returns an empty string when there is no prefs handler, no saved profile or no profile id.
     */
    private val userId: String
        get() = if (prefsHandler?.getProfile() == null || prefsHandler?.getProfile()?.id == null) "" else prefsHandler!!.getProfile()?.id!!

    /**
     * A null or empty analytics cloud id becomes an empty string.
     */
    private val adobeCloudId: String
        get() {
            val cloudId = AnalyticsManager.cloudId
            return if (TextUtils.isEmpty(cloudId) || cloudId == null) "" else cloudId
        }

    ///////////////////////////////////////////////////////////////////////////
    //region // Initialization
    ///////////////////////////////////////////////////////////////////////////
    fun init(application: Application) {
        // Uses the application context so the prefs handler and Cast lookup are not tied to one
        // activity.
        val context = application.applicationContext
        if (isBelsarioEnabled) {
            // Init prefs handler
            Timber.d("Init($application)")
            prefsHandler = SharedPrefsHandler(context)
            // Runs before the options are built, so customEventAttributes already holds the user
            // keys when the builder receives it.
            updateUserInfo()

            // Build options
            val belsarioAppId = context.getString(R.string.belsario_app_id)
            // Every session uses the SDK's default layout and production mode, whatever build this
            // runs in.
            val layoutsConfig = LayoutsConfig.getDefaultLayoutForBelsarioFutura()
            val vOptions = BelsarioOptions.Builder()
                    .enableProduction(true)
                    .setLayoutsConfig(layoutsConfig)
                    .setCustomMetricsAttributes(customEventAttributes)
                    .build()

            // Create smart play adapter
            smartPlayAdapter = BelsarioSmartPlayAdapter(application)

            // Guard to ensure CastContext gets to initialize
            try {
                // A failure is only logged, and Belsario init still runs.
                CastContext.getSharedInstance(context)
            } catch (e: Exception) {
                Timber.e("Exception when initializing CastContext: $e")
            }

            // Init Belsario
            BelsarioContext.getInstance().init(application, belsarioAppId, smartPlayAdapter, vOptions)

            // Grab a reference to the session manager once setup
            sessionManager = BelsarioContext.getInstance().sessionManager
        }
    }
    //endregion

    ///////////////////////////////////////////////////////////////////////////
    //region // User Information
    ///////////////////////////////////////////////////////////////////////////
    fun updateUserInfo(userId: String? = this.userId, adobeCloudId: String? = this.adobeCloudId) {
        // The default arguments are read from the getters at call time, so calling
        // updateUserInfo() with no arguments picks up the current saved profile id and cloud id.
        Timber.d(String.format("UpdateUserInfo(userId = %s, adobeCloudId = %s)", userId, adobeCloudId))
        if (isBelsarioEnabled) {
            // Assigned outside the synchronized block below.
            this.userInfo = BelsarioUserInfo(userId, adobeCloudId)
            try {
                synchronized(this) {
                    // Each key from the new user info is written into the shared map as a string
                    // through optString, so non-string values are stored as their text form.
                    val jsonObject = userInfo.toJson()
                    val iterator = jsonObject.keys()
                    while (iterator.hasNext()) {
                        val key = iterator.next()
                        customEventAttributes.put(key, jsonObject.optString(key))
                    }

                    // Notify Belsario that the user attributes have changed
                    BelsarioContext.getInstance().setCustomMetricsAttributes(customEventAttributes)
                }
            } catch (e: JSONException) {
                // Only logged; by this point userInfo has already been replaced, even if copying
                // the map failed.
                Timber.e(e.message)
            }

        }
    }
    //endregion

    ///////////////////////////////////////////////////////////////////////////
    //region // SmartHelp (The Belsario Casting Screen)
    ///////////////////////////////////////////////////////////////////////////
    fun smartHelp(context: Context): Boolean {
        if (isBelsarioEnabled) {
            // Returns the SDK's own boolean result unchanged.
            val smartHelpActivity = BelsarioContext.getInstance().smartHelp(context)
            Timber.d("SmartHelp: $smartHelpActivity")
            return smartHelpActivity
        }
        return false
    }
    //endregion

    ///////////////////////////////////////////////////////////////////////////
    //region // SmartPlay (Load a URL to Chromecast receiver)
    ///////////////////////////////////////////////////////////////////////////
    fun smartPlay(activityContext: Context,
                  videoInfo: CastingSupport.Companion.VideoInfo,
                  startPosition: Long): Boolean {
        // The returned boolean is whatever the SDK's smartPlay reports.
        if (isBelsarioEnabled) {
            Timber.d(
                "SmartPlay: \n\tContext      : " + activityContext + "\n\tVideoInfo     : " + videoInfo
                        + "\n\tPosition     : " + startPosition
            )

            // Construct the playable
            val playable = BelsarioPlayable(videoInfo)
            // Reads the token through a new SharedPrefsHandler built on the given context, not
            // through the cached prefsHandler.
            playable.authToken = SharedPrefsHandler(activityContext).getToken()

            // Shooooot iiiiiiitttttt!
            return BelsarioContext.getInstance().smartPlay(activityContext, playable, startPosition)
        }
        // Unreachable while isBelsarioEnabled is always true.
        return false
    }
    //endregion

    ///////////////////////////////////////////////////////////////////////////
    //region // Listeners
    ///////////////////////////////////////////////////////////////////////////
    fun addSessionStateListener(sessionStateListener: SessionStateListener) {
        Timber.d("addSessionStateListener(): $sessionStateListener")
        // Before init sessionManager is null, so the listener is dropped, not queued; register
        // after init.
        sessionManager?.addSessionStateListener(sessionStateListener)
    }

    fun removeSessionStateListener(sessionStateListener: SessionStateListener) {
        // A no-op before init, matching addSessionStateListener.
        Timber.d("removeSessionStateListener(): $sessionStateListener")
        sessionManager?.removeSessionStateListener(sessionStateListener)
    }

    fun addVideoStatusListener(videoStatusListener: VideoClient.VideoStatusListener) {
        // When disconnected the listener is dropped, so callers must add it again once a session
        // connects.
        if (isConnected) {
            Timber.d("addVideoStatusListener(): $videoStatusListener")
            sessionManager?.currentSession?.videoClient?.addVideoStatusListener(videoStatusListener)
        }
    }

    fun removeVideoStatusListener(videoStatusListener: VideoClient.VideoStatusListener) {
        // Removal is skipped too while disconnected, so a listener left on an old client is not
        // removed here.
        if (isConnected) {
            Timber.d("removeVideoStatusListener(): $videoStatusListener")
            sessionManager?.currentSession?.videoClient
                ?.removeVideoStatusListener(videoStatusListener)
        }
    }
    //endregion

    ///////////////////////////////////////////////////////////////////////////
    //region // Misc
    ///////////////////////////////////////////////////////////////////////////
    internal fun showBelsarioPlayer(activity: Activity) {
        // Does nothing before init, because there is no session manager to forward the click to.
        sessionManager?.onCastIconClicked(activity)
    } //endregion
}
