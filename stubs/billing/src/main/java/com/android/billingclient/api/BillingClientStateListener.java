// Stand-in for Google Play Billing's connection listener, written for this project (stubs/billing): the Play store is not here.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
