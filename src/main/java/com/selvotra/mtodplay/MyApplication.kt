/*
 * Application entry point. onCreate starts analytics, push, logging flags, theme and other SDKs,
 * then creates bookmarkManager and registers it and favoriteHelper on the default EventBus so both
 * receive posted events.
 */
package com.selvotra.mtodplay

import androidx.multidex.MultiDexApplication

import com.appboy.AppboyLifecycleCallbackListener
import com.appboy.ui.inappmessage.AppboyInAppMessageManager
import com.selvotra.mtodplay.analytics.AnalyticsManager
import com.selvotra.mtodplay.api.Log
import com.selvotra.mtodplay.bookmarks.BookmarkManager
import com.selvotra.mtodplay.push.Push
import com.selvotra.mtodplay.ui.StateOverrideHelper
import com.selvotra.mtodplay.ui.util.itemdecorations.ThemeUtils
import com.selvotra.mtodplay.belsario.BelsarioManager

import io.branch.referral.Branch
import org.greenrobot.eventbus.EventBus

class MyApplication:MultiDexApplication() {

    /**
     * This is created with the Application object, so it already exists when onCreate registers
     * it.
     */
    val favoriteHelper = StateOverrideHelper()

    /**
     * Handles the bookmark requests posted from any screen or menu.
     */
    lateinit var bookmarkManager: BookmarkManager

    override fun onCreate() {
        super.onCreate()
        AnalyticsManager.onCreate(this)
        setupPush()
        setupLogging()

        ThemeUtils(applicationContext).setTheme()
        BelsarioManager.getInstance().init(this)
        AppboyInAppMessageManager.getInstance().ensureSubscribedToInAppMessageEvents(this)
        // bookmarkManager is lateinit and set only here, so reading it before onCreate throws
        // UninitializedPropertyAccessException.
        bookmarkManager = BookmarkManager(this)
        // Registration comes after construction because EventBus needs the instance. Until this
        // runs, posted bookmark events reach no handler here.
        EventBus.getDefault().register(bookmarkManager)
        EventBus.getDefault().register(favoriteHelper)
    }

    private fun setupPush() {
        Push().pushNotificationSetup(applicationContext)
        registerActivityLifecycleCallbacks(AppboyLifecycleCallbackListener(true, true))

        // Branch object initialization
        Branch.getAutoInstance(this)
    }

    private fun setupLogging() {
        // All three Log output flags are switched off together.
        Log.logStdout = false
        Log.logStderr = false
        Log.logRetrofit = false
    }
}
