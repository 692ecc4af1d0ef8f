/*
 * Reports a VideoFragment's isMuted value to AnalyticsManager whenever the observed content
 * changes, as a possible mute state change.
 */
package com.selvotra.mtodplay.analytics

import android.database.ContentObserver
import android.os.Handler

import com.selvotra.mtodplay.ui.fragments.VideoFragment

import java.lang.ref.WeakReference

class SettingsContentObserver(var videoFragmentRef: WeakReference<VideoFragment>, handler: Handler?) :
    ContentObserver(handler) {

    override fun deliverSelfNotifications(): Boolean {
        return super.deliverSelfNotifications()
    }

    override fun onChange(selfChange: Boolean) {
       super.onChange(selfChange)
        // The weak reference lets the fragment be collected; once it is gone, changes are ignored.
        videoFragmentRef.get()?.let { AnalyticsManager.trackPossibleMutePlayerStateChange(it.isMuted) }
    }
}
