// Stand-in for the Braze (Appboy) SDK's short-news card (image, title, description), written for this project (stubs/braze).
package com.appboy.models.cards;

import org.json.JSONObject;

public class ShortNewsCard extends Card {
    private final String mTitle;
    private final String mDescription;
    private final String mImageUrl;

    ShortNewsCard(JSONObject json) {
        super(json);
        mTitle = optString(json, "title");
        mDescription = optString(json, "description");
        mImageUrl = optString(json, "image");
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getImageUrl() {
        return mImageUrl;
    }
}
