// Stand-in for the Adobe Experience Platform Mobile SDK's identity part, written for this project
// (stubs/adobe): the Experience Cloud ID is made here once (38 random digits) and kept in the app's preferences
// when MobileCore has the Application.
package com.adobe.marketing.mobile;

import android.app.Application;
import android.content.SharedPreferences;

import java.security.SecureRandom;

public class Identity {
    private static final String PREFS = "adobe_identity_stand_in";
    private static final String KEY_ECID = "ecid";
    private static String sExperienceCloudId;

    public static void getExperienceCloudId(AdobeCallback<String> callback) {
        callback.call(experienceCloudId());
    }

    private static synchronized String experienceCloudId() {
        if (sExperienceCloudId != null) {
            return sExperienceCloudId;
        }
        Application application = MobileCore.getApplication();
        SharedPreferences prefs = application == null ? null : application.getSharedPreferences(PREFS, 0);
        String id = prefs == null ? null : prefs.getString(KEY_ECID, null);
        if (id == null) {
            SecureRandom random = new SecureRandom();
            StringBuilder digits = new StringBuilder();
            for (int i = 0; i < 38; i++) {
                digits.append(random.nextInt(10));
            }
            id = digits.toString();
            if (prefs != null) {
                prefs.edit().putString(KEY_ECID, id).apply();
            }
        }
        sExperienceCloudId = id;
        return id;
    }
}
