// Stand-in for the Braze (Appboy) SDK's in-app message manager, written for this project (stubs/braze): it
// keeps the app's listener and the activity in front. No in-app message arrives here (there is no Braze
// server), so none is ever shown.
package com.appboy.ui.inappmessage;

import android.app.Activity;
import android.content.Context;

import com.appboy.ui.inappmessage.listeners.IInAppMessageManagerListener;

public class AppboyInAppMessageManager {
    private static final AppboyInAppMessageManager sInstance = new AppboyInAppMessageManager();
    private IInAppMessageManagerListener mCustomListener;
    private Activity mActivity;
    private boolean mSubscribed;

    public static AppboyInAppMessageManager getInstance() {
        return sInstance;
    }

    public void ensureSubscribedToInAppMessageEvents(Context context) {
        mSubscribed = true;
    }

    public void setCustomInAppMessageManagerListener(IInAppMessageManagerListener listener) {
        mCustomListener = listener;
    }

    public void registerInAppMessageManager(Activity activity) {
        mActivity = activity;
    }

    public void unregisterInAppMessageManager(Activity activity) {
        if (mActivity == activity) {
            mActivity = null;
        }
    }
}
