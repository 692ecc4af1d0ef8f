// Stand-in for the Braze (Appboy) SDK's Firebase messaging hook, written for this project (stubs/braze): it
// tells whether a push message is Braze's (its data carries the "_ab" marker set to "true").
package com.appboy;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

public class AppboyFirebaseMessagingService {
    public static boolean handleBrazeRemoteMessage(Context context, RemoteMessage remoteMessage) {
        return remoteMessage != null && "true".equals(remoteMessage.getData().get("_ab"));
    }
}
