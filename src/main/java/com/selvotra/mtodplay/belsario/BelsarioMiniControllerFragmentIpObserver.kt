package com.selvotra.mtodplay.belsario

import androidx.lifecycle.Observer

class BelsarioMiniControllerFragmentIpObserver internal constructor() : Observer<String?> {
    override fun onChanged(ip: String?) {
        // Throws UninitializedPropertyAccessException if BelsarioManager.init has not run.
        BelsarioManager.getInstance().smartPlayAdapter.requestingIp = ip
    }
}
