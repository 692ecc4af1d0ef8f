// Stand-in for the Braze (Appboy) SDK's content-cards manager, written for this project (stubs/braze): it
// holds the app's card action listener.
package com.appboy.ui.contentcards;

import com.appboy.ui.contentcards.listeners.IContentCardsActionListener;

public class AppboyContentCardsManager {
    private static final AppboyContentCardsManager sInstance = new AppboyContentCardsManager();
    private IContentCardsActionListener mContentCardsActionListener;

    public static AppboyContentCardsManager getInstance() {
        return sInstance;
    }

    public void setContentCardsActionListener(IContentCardsActionListener listener) {
        mContentCardsActionListener = listener;
    }

    public IContentCardsActionListener getContentCardsActionListener() {
        return mContentCardsActionListener;
    }
}
