/*
 * Copies each new requestingIp value, null included, into both the fragment's
 * continueWatchingSupport and its videoViewModel, keeping the two in step.
 */
package com.selvotra.mtodplay.ui.fragments

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer

internal class RequestingIpObserver<T>(private val activity: FragmentActivity,
                                       private val fragment: VideoFragment) : Observer<String> {
    override fun onChanged(requestingIp: String?) {
        fragment.continueWatchingSupport.requestingIp = requestingIp
        fragment.videoViewModel.requestingIp = requestingIp
    }
}
