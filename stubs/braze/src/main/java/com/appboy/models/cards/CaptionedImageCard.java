// Stand-in for the Braze (Appboy) SDK's captioned-image card (image, title, description), written for this project (stubs/braze).
package com.appboy.models.cards;

import org.json.JSONObject;

public class CaptionedImageCard extends Card {
    private final String mTitle;
    private final String mDescription;
    private final String mImageUrl;

    CaptionedImageCard(JSONObject json) {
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
