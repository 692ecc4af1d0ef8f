// Stand-in for the Adobe Experience Platform Mobile SDK's core, written for this project (stubs/adobe): there is
// no Adobe server here. It keeps the Application, whether a lifecycle session is running and the configuration;
// states and actions are only logged.
package com.adobe.marketing.mobile;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

public class MobileCore {
    private static final String TAG = "AdobeMobileCore";
    private static Application sApplication;
    private static boolean sLifecycleRunning;
    private static final Map<String, Object> sConfiguration = new HashMap<>();

    public static synchronized void setApplication(Application application) {
        sApplication = application;
    }

    public static synchronized Application getApplication() {
        return sApplication;
    }

    public static synchronized void lifecycleStart(Map<String, String> additionalContextData) {
        sLifecycleRunning = true;
    }

    public static synchronized void lifecyclePause() {
        sLifecycleRunning = false;
    }

    public static synchronized void updateConfiguration(Map<String, Object> configMap) {
        sConfiguration.putAll(configMap);
    }

    public static void trackState(String state, Map<String, String> contextData) {
        android.util.Log.d(TAG, "state " + state + " " + contextData + (sLifecycleRunning ? "" : " (lifecycle paused)"));
    }

    public static void trackAction(String action, Map<String, String> contextData) {
        android.util.Log.d(TAG, "action " + action + " " + contextData + (sLifecycleRunning ? "" : " (lifecycle paused)"));
    }
}
