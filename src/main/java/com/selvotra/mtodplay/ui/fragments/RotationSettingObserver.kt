/*
 * Watches a system setting and pushes its on/off state into the fragment's orientationSupport
 * whenever a change is reported.
 */
package com.selvotra.mtodplay.ui.fragments

import android.database.ContentObserver
import android.os.Handler
import android.provider.Settings

class RotationSettingObserver(handler: Handler?, private val fragment: VideoFragment) :
    ContentObserver(handler) {
    override fun deliverSelfNotifications(): Boolean {
        return true
    }

    override fun onChange(selfChange: Boolean) {
        // A missing setting reads as 0, so only a stored 1 enables auto orientation.
        val isAutoRotateEnabled = Settings.System.getInt(
            fragment.contentResolver,
            fragment.rotationSetting, 0
        ) == 1
        fragment.orientationSupport.setAutoOrientation(isAutoRotateEnabled)
        super.onChange(selfChange)
    }
}
