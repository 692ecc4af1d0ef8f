// Stand-in for the Braze (Appboy) SDK's push subscription types, written for this project (stubs/braze).
package com.appboy.enums;

public enum NotificationSubscriptionType {
    SUBSCRIBED, UNSUBSCRIBED
}
