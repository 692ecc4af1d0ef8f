// Stand-in for the Braze (Appboy) SDK's user, written for this project (stubs/braze): it keeps the email and
// the push subscription type it is given.
package com.appboy;

import com.appboy.enums.NotificationSubscriptionType;

public class AppboyUser {
    private final String mUserId;
    private String mEmail;
    private NotificationSubscriptionType mPushSubscriptionType = NotificationSubscriptionType.SUBSCRIBED;

    AppboyUser(String userId) {
        mUserId = userId;
    }

    /** The id given to Appboy.changeUser; null for the anonymous user. */
    public String getUserId() {
        return mUserId;
    }

    public boolean setEmail(String email) {
        mEmail = email;
        return true;
    }

    public String getEmail() {
        return mEmail;
    }

    public boolean setPushNotificationSubscriptionType(NotificationSubscriptionType type) {
        mPushSubscriptionType = type;
        return true;
    }

    public NotificationSubscriptionType getPushNotificationSubscriptionType() {
        return mPushSubscriptionType;
    }
}
