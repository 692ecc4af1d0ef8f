// Stand-in for the Braze (Appboy) SDK's entry point, written for this project (stubs/braze): there is no
// Braze server here. It keeps the configuration, the current user and the content cards, which it reads from
// the data file braze/content_cards.json on the class path. Dismissed cards are dropped; viewed ones no longer
// count as unviewed.
package com.appboy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appboy.configuration.AppboyConfig;
import com.appboy.models.cards.Card;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Appboy {
    private static final String CONTENT_CARDS_FILE = "braze/content_cards.json";
    private static Appboy sInstance;
    private static AppboyConfig sConfig;

    private final Context mApplication;
    private AppboyUser mCurrentUser = new AppboyUser(null);
    private final List<Card> mCards = new ArrayList<>();
    private final Set<String> mDismissedIds = new HashSet<>();
    private final Set<String> mViewedIds = new HashSet<>();
    private final List<Runnable> mContentCardsSubscribers = new ArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private Appboy(Context application) {
        mApplication = application;
        loadContentCards();
    }

    public static void configure(Context context, AppboyConfig config) {
        sConfig = config;
    }

    static AppboyConfig getConfig() {
        return sConfig;
    }

    /** One instance per application: a new application (a new process) starts with the data file's cards again. */
    public static synchronized Appboy getInstance(Context context) {
        Context application = context == null ? null : context.getApplicationContext();
        if (sInstance == null || application != null && application != sInstance.mApplication) {
            sInstance = new Appboy(application);
        }
        return sInstance;
    }

    public synchronized void changeUser(String userId) {
        if (userId != null && !userId.equals(mCurrentUser.getUserId())) {
            mCurrentUser = new AppboyUser(userId);
        }
    }

    public synchronized AppboyUser getCurrentUser() {
        return mCurrentUser;
    }

    public synchronized int getContentCardUnviewedCount() {
        int count = 0;
        for (Card card : mCards) {
            if (!mViewedIds.contains(card.getId())) {
                count++;
            }
        }
        return count;
    }

    /** Reads the cards again (the data file stands for the server) and tells the subscribers. */
    public void requestContentCardsRefresh(boolean fromOfflineStorage) {
        synchronized (this) {
            loadContentCards();
        }
        List<Runnable> subscribers;
        synchronized (this) {
            subscribers = new ArrayList<>(mContentCardsSubscribers);
        }
        for (Runnable subscriber : subscribers) {
            mMainHandler.post(subscriber);
        }
    }

    /** The cards held now, newest first; each knows whether it has been viewed. */
    public synchronized List<Card> getCachedContentCards() {
        return new ArrayList<>(mCards);
    }

    public synchronized void subscribeToContentCardsUpdates(Runnable subscriber) {
        mContentCardsSubscribers.add(subscriber);
    }

    public synchronized void removeContentCardsSubscription(Runnable subscriber) {
        mContentCardsSubscribers.remove(subscriber);
    }

    public synchronized void logContentCardViewed(Card card) {
        card.setViewed(true);
        mViewedIds.add(card.getId());
    }

    public synchronized void logContentCardDismissed(Card card) {
        card.setIsDismissed(true);
        mDismissedIds.add(card.getId());
        mCards.remove(card);
    }

    private void loadContentCards() {
        mCards.clear();
        InputStream in = Appboy.class.getClassLoader().getResourceAsStream(CONTENT_CARDS_FILE);
        if (in == null) {
            return;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            JSONArray cards = new JSONArray(new String(out.toByteArray(), StandardCharsets.UTF_8));
            for (int i = 0; i < cards.length(); i++) {
                Card card = Card.fromJson(cards.getJSONObject(i));
                if (card != null && !mDismissedIds.contains(card.getId())) {
                    card.setViewed(mViewedIds.contains(card.getId()));
                    mCards.add(card);
                }
            }
            mCards.sort((a, b) -> Long.compare(b.getCreated(), a.getCreated()));
        } catch (IOException | JSONException e) {
            android.util.Log.w("Appboy", "content cards not read: " + e);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }
}
