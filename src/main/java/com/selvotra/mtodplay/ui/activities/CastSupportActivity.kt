/*
 * Base activity that checks Play services once in onCreate, records whether casting is possible in
 * default shared preferences, and posts ChromecastAvailability events on EventBus. When services
 * are ready, a cast state listener is attached between onStart and onStop and reposts availability
 * on each state change. A connectivity receiver is registered between onResume and onPause,
 * alongside the Adobe lifecycle start and pause calls. Network events arriving on the main thread
 * toggle the optional snackbar and are forwarded to tracking.
 */
package com.selvotra.mtodplay.ui.activities

import com.selvotra.mtodplay.Constants
import android.annotation.SuppressLint
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.os.Bundle
import android.preference.PreferenceManager

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders

import com.adobe.marketing.mobile.MobileCore
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.selvotra.mtodplay.analytics.adobe.AdobeTrackingManager
import com.selvotra.mtodplay.api.restapi.NetworkAvailability
import com.selvotra.mtodplay.messages.ChromecastAvailability
import com.selvotra.mtodplay.receivers.NetworkChangeReceiver
import com.selvotra.mtodplay.ui.viewmodels.ShowsViewModel
import com.selvotra.mtodplay.ui.viewmodels.UserViewModel
import com.selvotra.mtodplay.ui.widgets.NetworkSnackbar

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

// A class for wrapping up Chromecast, EventBus and network change handling.

abstract class CastSupportActivity : AppCompatActivity() {

    private val TAG = this::class.java.simpleName

    /**
     * Assigned only when Play services report SUCCESS.
     */
    private lateinit var castStateListener: CastStateListener
    private lateinit var networkChangeReceiver: NetworkChangeReceiver
    private lateinit var userViewModel: UserViewModel
    private lateinit var showsViewModel: ShowsViewModel
    /**
     * Non-null only in the SUCCESS case, which is what guards every use of castStateListener.
     */
    private var castContext: CastContext? = null
    /**
     * A single editor is reused for every write. Values put on it are saved only when apply is
     * called.
     */
    private lateinit var editor: SharedPreferences.Editor

    /**
     * When null, network changes reach only the tracking manager.
     */
    var networkSnackbar: NetworkSnackbar? = null

    @SuppressLint("CommitPrefEdits")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before initCasting, which writes through this editor.
        editor = PreferenceManager.getDefaultSharedPreferences(applicationContext).edit()
        initCasting()
        networkChangeReceiver = NetworkChangeReceiver()
        userViewModel = ViewModelProviders.of(this).get(UserViewModel::class.java)
        showsViewModel = ViewModelProviders.of(this).get(ShowsViewModel::class.java)
    }

    private fun initCasting() {

        val availability = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(applicationContext)
        // Stays false unless the listener changes it.
        var chromeCastAvailable = false

        when (availability) {
            ConnectionResult.SUCCESS -> {
                editor.putBoolean("chromecast_blocked_by_play_services", false)

                // Any state other than NO_DEVICES_AVAILABLE counts as available. For example, a
                // state of NOT_CONNECTED still gives true.
                castStateListener = CastStateListener { newState ->
                    chromeCastAvailable = newState != CastState.NO_DEVICES_AVAILABLE
                    // The shared editor is applied here because the listener fires long after
                    // initCasting has finished.
                    editor.putBoolean("chromecast_available", chromeCastAvailable).apply()
                    EventBus.getDefault().post(ChromecastAvailability(chromeCastAvailable))
                }
                castContext = CastContext.getSharedInstance(this)
            }
            // An updating service is reported as unavailable but not blocked, so the two flags
            // tell this case apart from a missing or outdated service.
            ConnectionResult.SERVICE_UPDATING -> {
                editor.putBoolean("chromecast_available", false)
                editor.putBoolean("chromecast_blocked_by_play_services", false)
            }
            else -> {
                editor.putBoolean("chromecast_available", false)
                editor.putBoolean("chromecast_blocked_by_play_services", true)
            }
        }

        // The listener is only added in onStart, so at this point the flag is still false and this
        // posts unavailable. Later state changes post their own value.
        EventBus.getDefault().post(ChromecastAvailability(chromeCastAvailable))

        // Saves the flags put in whichever branch ran.
        editor.apply()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // The result code is ignored: Play services are checked again and the cast setup is
            // rebuilt each time this request returns.
            Constants.RequestCodes.FIX_CASTING_REQUEST_CODE -> initCasting()
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onResume() {
        super.onResume()

        // Lifecycle & Config
        MobileCore.setApplication(application)
        MobileCore.lifecycleStart(null)

        // Registered here and unregistered in onPause so the two calls stay paired. Unregistering
        // a receiver that was never registered would throw.
        registerReceiver(networkChangeReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    override fun onPause() {
        super.onPause()

        // Lifecycle
        MobileCore.lifecyclePause()

        unregisterReceiver(networkChangeReceiver)
    }

    override fun onStart() {
        super.onStart()
        // A safe call skips evaluating its argument, so the lateinit listener is never read when
        // casting was not set up.
        castContext?.addCastStateListener(castStateListener)
    }

    override fun onStop() {
        super.onStop()
        castContext?.removeCastStateListener(castStateListener)
    }

    /**
     * Runs on the main thread, so the snackbar view can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleNetworkChange(networkAvailability: NetworkAvailability){
        networkSnackbar?.toggleInternet(networkAvailability.available)
        AdobeTrackingManager.handleNetworkChange(networkAvailability)
    }

}
