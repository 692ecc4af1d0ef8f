// Stand-in for Google Play Billing's purchase history record, written for this project (stubs/billing): the Play store is not here.
package com.android.billingclient.api;

public class PurchaseHistoryRecord {
    private final String mSku;
    private final String mPurchaseToken;
    private final long mPurchaseTime;

    PurchaseHistoryRecord(String sku, String purchaseToken, long purchaseTime) {
        mSku = sku;
        mPurchaseToken = purchaseToken;
        mPurchaseTime = purchaseTime;
    }

    public String getSku() {
        return mSku;
    }

    @Override
    public String toString() {
        return "PurchaseHistoryRecord{sku=" + mSku + ", token=" + mPurchaseToken + ", time=" + mPurchaseTime + "}";
    }
}
