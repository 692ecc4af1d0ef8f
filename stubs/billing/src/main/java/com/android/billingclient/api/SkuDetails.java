// Stand-in for Google Play Billing's product details (one entry of the catalog billing/catalog.json, or the JSON the app gives), written for this project (stubs/billing): the Play store is not here.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    private final String mOriginalJson;
    private final JSONObject mJson;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        mOriginalJson = jsonSkuDetails;
        mJson = new JSONObject(jsonSkuDetails);
    }

    public String getSku() {
        return mJson.optString("productId");
    }

    String getType() {
        return mJson.optString("type");
    }

    public String getPrice() {
        return mJson.optString("price");
    }

    /** Empty when the product has no introductory price. */
    public String getIntroductoryPrice() {
        return mJson.optString("introductoryPrice");
    }

    @Override
    public String toString() {
        return "SkuDetails: " + mOriginalJson;
    }
}
