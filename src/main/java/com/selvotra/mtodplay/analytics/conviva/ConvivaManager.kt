/*
 * Keeps one Conviva client, one system factory, one player state manager and one session key as
 * shared singleton state for video analytics. initConvivaSDK must run first, because the client
 * and the player state manager are both built from the factory it creates. Each
 * createConvivaSession call ends any prior session, builds metadata from the asset and the stored
 * user, then opens a session and attaches the player state manager. deinitConvivaSDK tears all of
 * this down, cleaning up the session before the client is released.
 */
package com.selvotra.mtodplay.analytics.conviva

import android.content.Context
import android.os.Build
import android.util.Log
import com.conviva.api.AndroidSystemInterfaceFactory
import com.conviva.api.Client
import com.conviva.api.ClientSettings
import com.conviva.api.ContentMetadata
import com.conviva.api.SystemFactory
import com.conviva.api.SystemSettings
import com.conviva.api.player.PlayerStateManager
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.lib.restapi.models.video.assetdetails.AssetDetails
import com.selvotra.mtodplay.lib.restapi.models.video.assetdetails.ParentCategory
import com.selvotra.mtodplay.save.SharedPrefsHandler

object ConvivaManager {
    private val TAG = javaClass.simpleName

    /**
     * Minus one marks that no session is open. createConvivaSession and cleanupSession both test
     * it and reset it.
     */
    private var sessionKey = -1
    private var mPlayerStateManager: PlayerStateManager? = null
    private var androidSystemFactory: SystemFactory? = null
    private var client: Client? = null

    /**
     * Created lazily with whatever factory is current, so reading it before initConvivaSDK passes
     * a null factory. After a release, the next read builds a new manager.
     */
    val playerStateManager: PlayerStateManager
        get() {
            if (mPlayerStateManager == null) { // Create a player state manager to monitor the state of player
                mPlayerStateManager = PlayerStateManager(androidSystemFactory)
            }
            return mPlayerStateManager!!
        }

    fun initConvivaSDK(context: Context) {
        try {
            // Create the Android system interface using the secure factory method
            val androidSystemInterface = AndroidSystemInterfaceFactory.buildSecure(context)

            // Check whether the system interface is initialized
            if (androidSystemInterface.isInitialized()) {
                // Custom customerKey
                val clientSettings = ClientSettings("YOUR_CONVIVA_CUSTOMER_KEY")

                val systemSettings = SystemSettings()

                // Debug overrides apply only when a gateway URL is set
                val gatewayUrl = ""
                if (gatewayUrl.isNotEmpty()) {
                    clientSettings.gatewayUrl = gatewayUrl
                    systemSettings.logLevel = SystemSettings.LogLevel.DEBUG
                    systemSettings.allowUncaughtExceptions = false
                }

                // Finally, generate an instance of SystemFactory
                androidSystemFactory = SystemFactory(androidSystemInterface, systemSettings)

                // Get the instance of Conviva Client
                client = Client(clientSettings, androidSystemFactory)
            }
        } catch (e: Exception) {
            Log.d(TAG, "Unable to initialize Conviva SDK: ${e.localizedMessage}")
        }
    }

    fun deinitConvivaSDK() {
        // The session is cleaned up first because that call needs the client, which is released
        // last.
        cleanupSession()
        androidSystemFactory?.release()
        androidSystemFactory = null

        releasePlayerStateManager()
        client?.release()
        client = null
    }

    fun createConvivaSession(context: Context, mediaURL: String, assetDetails: AssetDetails, zuoraID: String?, isSubscribed: Boolean) {
        try {
            // Ends any open session so that at most one session key is tracked at a time.
            cleanupSession()
            val isLive = assetIsLive(assetDetails)

            // Instantiate the metadata object
            val convivaMetadata = ContentMetadata()

            //Standard Metadata
            convivaMetadata.assetName = reportableAssetName(context, assetDetails)
            convivaMetadata.applicationName = context.getString(R.string.app_name)
            convivaMetadata.streamUrl = mediaURL
            convivaMetadata.defaultResource = mediaURL
            convivaMetadata.streamType = if (isLive) ContentMetadata.StreamType.LIVE else ContentMetadata.StreamType.VOD
            convivaMetadata.duration = assetDetails.data.duration_TS.toInt()

            // The viewer id is read from stored user preferences on every session start.
            convivaMetadata.viewerId = SharedPrefsHandler(context).getUser().janrainUUID
            // Custom Metadata For Android
            convivaMetadata.custom = hashMapOf(
                    "deviceOSFamily" to "Android",
                    "deviceOSVersion" to "Android ${Build.VERSION.RELEASE}",
                    "playerName" to context.getString(R.string.analytics_player_name),
                    "isLive" to "$isLive",
                    "defaultBitrateKbps" to "${assetDetails.data.rate}",
                    "free" to "${assetDetails.data.meta.free}",
                    "zuoraID" to (zuoraID ?: ""),
                    "svod" to "$isSubscribed",
                    "avod" to "${!isSubscribed}",
                    "userSubscriptionType" to if (isSubscribed) "SVOD" else "AVOD",
                    "appversion" to "3.1.1",
                    "episode" to "${assetDetails.data.meta.episode}",
                    "id" to assetDetails.data.id,
                    "playerVersion" to "ExoPlayer 2.9.1",
                    "v3" to "true"
            )

            // A null client yields minus one, which the check below treats as no session.
            sessionKey = client?.createSession(convivaMetadata) ?: -1

            // Attach the user's player and player state manager with client sessionKey
            if (sessionKey != -1) {
                client?.attachPlayer(sessionKey, playerStateManager)
            }
        } catch (e: Exception) {
            Log.d(TAG, "Unable to create Conviva Session: ${e.localizedMessage}")
        }
    }

    fun cleanupSession() {
        // Acts only on a real key. Errors from the client are ignored, and the key is reset to
        // minus one either way.
        sessionKey.takeUnless { it == -1 }?.let {
            try {
                client?.cleanupSession(it)
            } catch (e: Exception) {
            }
            sessionKey = -1
        }
    }

    fun releasePlayerStateManager() {
        try {
            // If release throws, the field is not cleared, so the getter keeps returning the same
            // manager.
            mPlayerStateManager?.release()
            mPlayerStateManager = null
        } catch (e: Exception) {
            Log.d(TAG, "Failed to release PlayerStateManager")
        }
    }

    /**
     * Builds the name from the first Show category's name, a dash separator, then the title cut to
     * the configured maximum. For example, show Alpha, title Hello World and a maximum of 5 give
     * Alpha - Hello. Without a Show category, only the cut title is returned.
     */
    private fun reportableAssetName(context: Context, assetDetails: AssetDetails): String {
        val assetName = StringBuilder()
        assetDetails.data.parentCategories
                .filter { it.type == "Show" }
                .firstOrNull()
                ?.run {
                    assetName.apply {
                        append(name)
                        append(" - ")
                    }
                }

        assetName.append(assetDetails.data.title.take(context.resources.getInteger(R.integer.analytics_title_max_length)))
        return assetName.toString()
    }

    private fun assetIsLive(assetDetails: AssetDetails): Boolean {
        // True when any parent category has type Live. This choice sets both streamType and the
        // isLive custom field.
        return null != assetDetails.data.parentCategories.find { it.type == "Live" }
    }
}
