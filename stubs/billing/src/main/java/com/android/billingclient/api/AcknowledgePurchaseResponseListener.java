// Stand-in for Google Play Billing's acknowledgement listener, written for this project (stubs/billing): the Play store is not here.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
