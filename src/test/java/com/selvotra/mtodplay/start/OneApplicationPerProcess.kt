package com.selvotra.mtodplay.start

import android.os.Looper
import android.os.MessageQueue
import androidx.appcompat.app.AppCompatDelegate
import com.android.billingclient.api.BillingClient
import com.selvotra.mtodplay.analytics.adobe.AdobeTrackingManager
import org.greenrobot.eventbus.EventBus
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * A device runs one Application per process; Robolectric makes one per test in a shared JVM. So each
 * test's Application starts with a new default EventBus, not with the subscribers (bookmark
 * managers, activities) that earlier tests' Applications registered and that would still answer;
 * nor with their activities in AppCompat's list, which a night-mode change (a theme) recreates;
 * and with the store unpaid, whatever an earlier test set; nor with the Adobe media session of an
 * earlier test's player that was never closed (its start would be skipped), nor with the messages its threads
 * posted to the main thread after it ended.
 * Registered in META-INF/services among the test resources.
 */
class OneApplicationPerProcess : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null) as MutableCollection<*>).clear()
        BillingClient.setPaidForTests(false)
        AdobeTrackingManager.mediaTrackingInProgress = false
        // Nor with what an earlier test's threads posted to the main thread after it ended (a reply for its views).
        Looper.getMainLooper()?.queue?.let { queue ->
            synchronized(queue) { MessageQueue::class.java.getDeclaredField("mMessages").apply { isAccessible = true }.set(queue, null) }
        }
    }
}
