// Stand-in for Google Play Billing's purchase, written for this project (stubs/billing): the Play store is not here.
package com.android.billingclient.api;

import java.util.List;

public class Purchase {
    public static final class PurchaseState {
        public static final int PURCHASED = 1;
    }

    /** What queryPurchases answers. */
    public static class PurchasesResult {
        private final BillingResult mBillingResult;
        private final List<Purchase> mPurchasesList;

        PurchasesResult(BillingResult billingResult, List<Purchase> purchasesList) {
            mBillingResult = billingResult;
            mPurchasesList = purchasesList;
        }

        public BillingResult getBillingResult() {
            return mBillingResult;
        }

        public List<Purchase> getPurchasesList() {
            return mPurchasesList;
        }
    }

    private final String mSku;
    private final String mType;
    private final String mOrderId;
    private final String mPurchaseToken;
    private final long mPurchaseTime;
    private boolean mAcknowledged;

    Purchase(String sku, String type, String orderId, String purchaseToken, long purchaseTime) {
        mSku = sku;
        mType = type;
        mOrderId = orderId;
        mPurchaseToken = purchaseToken;
        mPurchaseTime = purchaseTime;
    }

    public String getSku() {
        return mSku;
    }

    String getType() {
        return mType;
    }

    public String getOrderId() {
        return mOrderId;
    }

    public String getPurchaseToken() {
        return mPurchaseToken;
    }

    long getPurchaseTime() {
        return mPurchaseTime;
    }

    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public synchronized boolean isAcknowledged() {
        return mAcknowledged;
    }

    synchronized void acknowledge() {
        mAcknowledged = true;
    }

    @Override
    public String toString() {
        return "Purchase{sku=" + mSku + ", order=" + mOrderId + ", token=" + mPurchaseToken + ", acknowledged=" + isAcknowledged() + "}";
    }
}
