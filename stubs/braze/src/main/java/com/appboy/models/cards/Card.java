// Stand-in for the Braze (Appboy) SDK's content card, written for this project (stubs/braze): one entry of the
// data file braze/content_cards.json ("type" picks the card class).
package com.appboy.models.cards;

import org.json.JSONObject;

public class Card {
    private final String mId;
    private final long mCreated;
    private final boolean mPinned;
    private final String mUrl;
    private boolean mViewed;
    private boolean mClicked;
    private boolean mDismissed;

    Card(JSONObject json) {
        mId = json.optString("id");
        mCreated = json.optLong("created");
        mPinned = json.optBoolean("pinned");
        mUrl = json.isNull("url") ? null : json.optString("url");
    }

    /** Builds the card of the entry's type; null for a type the stand-in does not know. */
    public static Card fromJson(JSONObject json) {
        switch (json.optString("type")) {
            case "short_news":
                return new ShortNewsCard(json);
            case "captioned_image":
                return new CaptionedImageCard(json);
            case "banner_image":
                return new BannerImageCard(json);
            default:
                return null;
        }
    }

    static String optString(JSONObject json, String key) {
        return json.isNull(key) ? null : json.optString(key);
    }

    public String getId() {
        return mId;
    }

    /** Creation time in seconds since the epoch. */
    public long getCreated() {
        return mCreated;
    }

    public boolean isPinned() {
        return mPinned;
    }

    public String getUrl() {
        return mUrl;
    }

    public boolean getViewed() {
        return mViewed;
    }

    public void setViewed(boolean viewed) {
        mViewed = viewed;
    }

    public boolean isClicked() {
        return mClicked;
    }

    public void setClicked(boolean clicked) {
        mClicked = clicked;
    }

    public boolean isDismissed() {
        return mDismissed;
    }

    public void setIsDismissed(boolean dismissed) {
        mDismissed = dismissed;
    }
}
