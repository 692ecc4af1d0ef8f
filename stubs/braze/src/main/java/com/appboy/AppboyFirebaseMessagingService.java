// Stand-in for the Braze (Appboy) SDK's Firebase messaging hook, written for this project (stubs/braze): a push
// message is Braze's when its data carries the "_ab" marker set to "true". For such a message it posts the
// notification: title "t", body "a", link "uri" and channel "cid" (the keys the app's DeepLinkUtils.parseBrazePush
// reads), with the small icon and accent colour Appboy was configured with. Tapping it opens the link in the app
// (when the configuration lets Braze handle push deep links), else the app's launcher screen.
package com.appboy;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.appboy.configuration.AppboyConfig;
import com.appboy.support.LinkIntents;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class AppboyFirebaseMessagingService {
    private static final String DEFAULT_CHANNEL_ID = "com_appboy_default_notification_channel";
    private static int sNextNotificationId = 1;

    public static boolean handleBrazeRemoteMessage(Context context, RemoteMessage remoteMessage) {
        if (remoteMessage == null || !"true".equals(remoteMessage.getData().get("_ab"))) {
            return false;
        }
        Map<String, String> data = remoteMessage.getData();
        String channelId = data.containsKey("cid") ? data.get("cid") : DEFAULT_CHANNEL_ID;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(channelId) == null) {
            manager.createNotificationChannel(
                    new NotificationChannel(channelId, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
        }
        AppboyConfig config = Appboy.getConfig();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setContentTitle(data.get("t"))
                .setContentText(data.get("a"))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, sNextNotificationId,
                        openIntent(context, config, data.get("uri")),
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        int icon = config == null ? 0
                : context.getResources().getIdentifier(config.smallNotificationIcon, "drawable", context.getPackageName());
        builder.setSmallIcon(icon != 0 ? icon : context.getApplicationInfo().icon);
        if (config != null) {
            builder.setColor(config.defaultNotificationAccentColor);
        }
        manager.notify(sNextNotificationId++, builder.build());
        return true;
    }

    private static Intent openIntent(Context context, AppboyConfig config, String uri) {
        return uri != null && config != null && config.handlePushDeepLinksAutomatically
                ? LinkIntents.view(context, uri)
                : LinkIntents.open(context, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }
}
