/*
 * For each new requesting IP, stores the IP on the shared Belsario smart play adapter. Then, if
 * smartHelp accepts the activity, it reads the manager's session state.
 */
package com.selvotra.mtodplay.ui.fragments

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.selvotra.mtodplay.belsario.BelsarioManager
import timber.log.Timber

internal class BelsarioIpObserver(private val activity: FragmentActivity) : Observer<String> {
    override fun onChanged(requestingIp: String?) {
        // set the SPA to the IP
        Timber.d("BELSARIO: set SPA IP")
        BelsarioManager.getInstance().smartPlayAdapter.requestingIp = requestingIp

        val belsarioManager = BelsarioManager.getInstance()
        if (belsarioManager.smartHelp(activity)) {
            BelsarioManager.getInstance().sessionState
        }
    }
}
