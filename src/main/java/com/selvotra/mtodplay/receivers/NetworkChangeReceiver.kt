/*
 * On every broadcast it receives, posts a NetworkAvailability event on the default EventBus saying
 * whether the active network is connected, reading the state fresh each time and keeping none.
 */
package com.selvotra.mtodplay.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

import com.selvotra.mtodplay.api.restapi.NetworkAvailability

import org.greenrobot.eventbus.EventBus

class NetworkChangeReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        EventBus.getDefault().post(NetworkAvailability(isOnline(context)))
    }

    private fun isOnline(context: Context?): Boolean {
        // A null context, or a service that is not a ConnectivityManager, leaves cm null, so the
        // result is false.
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val netInfo = cm?.activeNetworkInfo // null only if no internet, otherwise network info object
        return netInfo != null && netInfo.isConnected
    }

}
