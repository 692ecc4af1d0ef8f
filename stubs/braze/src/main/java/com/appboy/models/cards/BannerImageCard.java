// Stand-in for the Braze (Appboy) SDK's banner-image card (an image with a link, no title), written for this
// project (stubs/braze).
package com.appboy.models.cards;

import org.json.JSONObject;

public class BannerImageCard extends Card {
    BannerImageCard(JSONObject json) {
        super(json);
    }
}
