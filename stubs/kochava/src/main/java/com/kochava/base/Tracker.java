// Stand-in for the Kochava attribution SDK's tracker, written for this project (stubs/kochava): there is no
// Kochava server here. It keeps the app GUID and the identity links it is given; events are logged, and dropped
// before configure, as the tracker has nowhere to send them.
package com.kochava.base;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private static final String TAG = "Kochava";
    private static String sAppGuid;
    private static final Map<String, String> sIdentityLinks = new HashMap<>();

    public static synchronized void configure(Configuration configuration) {
        sAppGuid = configuration.mAppGuid;
    }

    public static synchronized void setIdentityLink(IdentityLink identityLink) {
        sIdentityLinks.putAll(identityLink.mLinks);
    }

    public static synchronized void sendEvent(Event event) {
        if (sAppGuid == null) {
            android.util.Log.w(TAG, "not configured; event dropped: " + event.mName);
            return;
        }
        android.util.Log.d(TAG, "event " + event.mName + " " + event.mCustom + " for " + sIdentityLinks);
    }

    public static class Configuration {
        private String mAppGuid;

        public Configuration(Context context) {
        }

        public Configuration setAppGuid(String appGuid) {
            mAppGuid = appGuid;
            return this;
        }
    }

    public static class IdentityLink {
        private final Map<String, String> mLinks = new HashMap<>();

        public IdentityLink add(String name, String value) {
            mLinks.put(name, value);
            return this;
        }
    }

    public static class Event {
        private final String mName;
        private final Map<String, String> mCustom = new HashMap<>();

        public Event(String eventName) {
            mName = eventName;
        }

        public Event addCustom(String key, String value) {
            mCustom.put(key, value);
            return this;
        }
    }
}
