package com.selvotra.mtodplay.push

import android.content.Context
import android.os.Build

import com.appboy.Appboy
import com.appboy.configuration.AppboyConfig
import com.appboy.support.AppboyLogger
import com.selvotra.mtodplay.R

/**
 * Configures the Braze SDK so this app can receive push notifications.
 */
class Push {

    /**
     * Use Braze library to listen for push notifications
     */
    fun pushNotificationSetup(context: Context) {
        //gets the resource entry name of the tiny icon that shows up in the status bar
        val smallNotificationIconResourceName = context.resources.getResourceEntryName(R.drawable.tiny_app_icon)

        // The getColor overload that takes a theme exists only from API 23 (M). Older devices must
        // use the deprecated single-argument overload.
        val accentColor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            context.resources.getColor(R.color.red_one, context.theme)
        } else {
            @Suppress("DEPRECATION")
            context.resources.getColor(R.color.red_one)
        }

        // Every Braze log call falls below an Int.MAX_VALUE threshold, so the SDK prints no logs.
        AppboyLogger.setLogLevel(Int.MAX_VALUE)
        val config = AppboyConfig.Builder()
                .setApiKey("YOUR_BRAZE_API_KEY")
                .setFirebaseCloudMessagingSenderIdKey("YOUR_FCM_SENDER_ID")
                .setIsFirebaseCloudMessagingRegistrationEnabled(true)
                .setHandlePushDeepLinksAutomatically(true)
                .setPushDeepLinkBackStackActivityEnabled(false)
                .setSmallNotificationIcon(smallNotificationIconResourceName)
                .setDefaultNotificationAccentColor(accentColor)
                .build()
        // This must run before the first Appboy.getInstance call, such as the one in setUser, or
        // the config above is not applied.
        Appboy.configure(context, config)

    }

    /**
     * Switches the Appboy user to the given uuid and sets its email.
     */
    fun setUser(context: Context, uuid: String, userEmail: String) {
        // changeUser must run before setEmail so the email is attached to the new user. If
        // currentUser is null, the email is silently skipped.
        Appboy.getInstance(context).changeUser(uuid)
        Appboy.getInstance(context).currentUser?.setEmail(userEmail)
    }
}
