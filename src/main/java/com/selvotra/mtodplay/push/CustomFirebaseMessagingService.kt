/*
 * Receives Firebase Cloud Messaging callbacks: each new registration token is passed to
 * Apptentive, and each incoming message goes first to Braze and, if Braze does not handle it, to
 * Apptentive. For an Apptentive message, the service posts an ApptentiveMessageReceived event on
 * EventBus. It also posts a local notification that opens the PendingIntent Apptentive builds, on
 * a channel that is created just before the notification is shown.
 */
package com.selvotra.mtodplay.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import com.appboy.AppboyFirebaseMessagingService
import com.apptentive.android.sdk.Apptentive
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.messages.ApptentiveMessageReceived
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class CustomFirebaseMessagingService: FirebaseMessagingService() {
    /**
     * The channel ID is used both when the channel is created and by the notification builder, so
     * the two must stay equal for notifications to land on this channel.
     */
    companion object{
        private const val APPTENTIVE_CHANNEL_ID = "com.apptentive.NOTIFICATION_CHANNEL_MESSAGE_CENTER"
        private const val APPTENTIVE_CHANNEL_NAME = "Apptentive"
        private const val APPTENTIVE_CHANNEL_DESCRIPTION = "Apptentive Message Center"
    }
    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)
        Timber.d("new token: $newToken")
        // 0 is the Apptentive push provider
        Apptentive.setPushNotificationIntegration(Apptentive.PUSH_PROVIDER_APPTENTIVE, newToken)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        // Safe calls are needed because data-only messages carry no notification payload; in that
        // case both values log as null.
        Timber.d("notification title: ${message.notification?.title}, notification body: ${message.notification?.body}")

        // Braze sees the message first. Only when handleBrazeRemoteMessage returns false is the
        // message checked for Apptentive, so a message is never handled by both.
        if (!AppboyFirebaseMessagingService.handleBrazeRemoteMessage(this, message)) {
            handleApptentiveRemoteMessage(message)
        }
    }

    // create a notification using the PendingIntent passed to the callback
    private fun handleApptentiveRemoteMessage(message: RemoteMessage): Boolean {
        // Apptentive recognises its own pushes from the data map; any other message falls through
        // to return false without posting an event or notification.
        if (Apptentive.isApptentivePushNotification(message.data)) {
            //Send EventBus
            EventBus.getDefault().post(ApptentiveMessageReceived())

            // The notification is built inside the callback, so it appears only when Apptentive
            // invokes the callback. The channel is created first because on Android 8.0 and later
            // a notification posted to a missing channel is not shown.
            Apptentive.buildPendingIntentFromPushNotification(
                { pendingIntent ->
                    createApptentiveNotificationChannel()
                    val notificationSoundUri: Uri = RingtoneManager.getDefaultUri(
                        RingtoneManager.TYPE_NOTIFICATION
                    )

                    // Title and body come from the message's notification block and are null for
                    // data-only pushes; auto-cancel dismisses the notification once it is tapped.
                    val notificationBuilder: NotificationCompat.Builder =
                        NotificationCompat.Builder(this, APPTENTIVE_CHANNEL_ID)
                            .setSmallIcon(R.drawable.tiny_app_icon)
                            .setContentTitle(message.notification?.title)
                            .setContentText(message.notification?.body)
                            .setAutoCancel(true)
                            .setSound(notificationSoundUri)
                            .setContentIntent(pendingIntent)
                    val notificationManager = getSystemService(
                        Context.NOTIFICATION_SERVICE
                    ) as NotificationManager
                    // Because the ID is always 0, each new Apptentive notification replaces the
                    // previous one instead of stacking.
                    notificationManager.notify(0 /* ID of notification */, notificationBuilder.build())

                }, message.data
            )

            // True is returned as soon as the message is recognised, whenever the callback runs.
            return true
        }
        return false
    }

    private fun createApptentiveNotificationChannel() {
        // NotificationChannel exists only from API 26; on older versions NotificationCompat
        // ignores the channel ID given to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                APPTENTIVE_CHANNEL_ID, APPTENTIVE_CHANNEL_NAME,
                NotificationManager.IMPORTANCE_DEFAULT
            )
            channel.description = APPTENTIVE_CHANNEL_DESCRIPTION
            val notificationManager = getSystemService(NotificationManager::class.java)
            notificationManager.createNotificationChannel(channel)
        }
    }
}
