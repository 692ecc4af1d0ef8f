// Stand-in for Google Play Billing's SKU details listener, written for this project (stubs/billing): the Play store is not here.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
