// Stand-in for the Braze (Appboy) SDK's configuration, written for this project (stubs/braze): it holds the
// settings the app gives; nothing here connects to Braze.
package com.appboy.configuration;

public class AppboyConfig {
    public final String apiKey;
    public final String firebaseSenderId;
    public final boolean firebaseRegistrationEnabled;
    public final boolean handlePushDeepLinksAutomatically;
    public final boolean pushDeepLinkBackStackActivityEnabled;
    public final String smallNotificationIcon;
    public final int defaultNotificationAccentColor;

    private AppboyConfig(Builder builder) {
        apiKey = builder.mApiKey;
        firebaseSenderId = builder.mFirebaseSenderId;
        firebaseRegistrationEnabled = builder.mFirebaseRegistrationEnabled;
        handlePushDeepLinksAutomatically = builder.mHandlePushDeepLinksAutomatically;
        pushDeepLinkBackStackActivityEnabled = builder.mPushDeepLinkBackStackActivityEnabled;
        smallNotificationIcon = builder.mSmallNotificationIcon;
        defaultNotificationAccentColor = builder.mDefaultNotificationAccentColor;
    }

    public static class Builder {
        private String mApiKey;
        private String mFirebaseSenderId;
        private boolean mFirebaseRegistrationEnabled;
        private boolean mHandlePushDeepLinksAutomatically;
        private boolean mPushDeepLinkBackStackActivityEnabled;
        private String mSmallNotificationIcon;
        private int mDefaultNotificationAccentColor;

        public Builder setApiKey(String apiKey) {
            mApiKey = apiKey;
            return this;
        }

        public Builder setFirebaseCloudMessagingSenderIdKey(String senderId) {
            mFirebaseSenderId = senderId;
            return this;
        }

        public Builder setIsFirebaseCloudMessagingRegistrationEnabled(boolean enabled) {
            mFirebaseRegistrationEnabled = enabled;
            return this;
        }

        public Builder setHandlePushDeepLinksAutomatically(boolean handle) {
            mHandlePushDeepLinksAutomatically = handle;
            return this;
        }

        public Builder setPushDeepLinkBackStackActivityEnabled(boolean enabled) {
            mPushDeepLinkBackStackActivityEnabled = enabled;
            return this;
        }

        public Builder setSmallNotificationIcon(String iconResourceName) {
            mSmallNotificationIcon = iconResourceName;
            return this;
        }

        public Builder setDefaultNotificationAccentColor(int color) {
            mDefaultNotificationAccentColor = color;
            return this;
        }

        public AppboyConfig build() {
            return new AppboyConfig(this);
        }
    }
}
