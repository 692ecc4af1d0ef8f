// Stand-in for Google Play Billing's client, written for this project (stubs/billing): the Play store is not
// here. It answers as a store would for a user who has paid for nothing: it connects, gives the details of the
// products in the catalog billing/catalog.json (on the class path) that are asked for, has no purchases and no
// purchase history, and a purchase flow ends with USER_CANCELED.
// Only test code may make it take payments: see setPaidForTests.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class BillingClient {
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
    }

    public static final class SkuType {
        public static final String SUBS = "subs";
    }

    private static final String CATALOG_FILE = "billing/catalog.json";
    private static boolean sPaid;
    private static final List<Purchase> sOwned = new ArrayList<>();
    private static final List<PurchaseHistoryRecord> sHistory = new ArrayList<>();

    private final PurchasesUpdatedListener mListener;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private boolean mConnected;

    private BillingClient(PurchasesUpdatedListener listener) {
        mListener = listener;
    }

    /**
     * TEST-ONLY. Only code among the tests may call this; nothing in the app does. With true, the next purchase
     * flows succeed as if the user paid; with false (the default) the store is unpaid again and holds no
     * purchases and no history.
     */
    public static synchronized void setPaidForTests(boolean paid) {
        sPaid = paid;
        if (!paid) {
            sOwned.clear();
            sHistory.clear();
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener mListener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            mListener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (mListener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(mListener);
        }
    }

    public void startConnection(BillingClientStateListener listener) {
        mConnected = true;
        mMainHandler.post(() -> listener.onBillingSetupFinished(ok()));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        if (!mConnected) {
            mMainHandler.post(() -> listener.onSkuDetailsResponse(notConnected(), null));
            return;
        }
        List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails details : catalog()) {
            if (params.skus.contains(details.getSku()) && details.getType().equals(params.type)) {
                found.add(details);
            }
        }
        mMainHandler.post(() -> listener.onSkuDetailsResponse(ok(), found));
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!mConnected) {
            return new Purchase.PurchasesResult(notConnected(), null);
        }
        List<Purchase> owned = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (Purchase purchase : sOwned) {
                if (purchase.getType().equals(skuType)) {
                    owned.add(purchase);
                }
            }
        }
        return new Purchase.PurchasesResult(ok(), owned);
    }

    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener) {
        if (!mConnected) {
            mMainHandler.post(() -> listener.onPurchaseHistoryResponse(notConnected(), null));
            return;
        }
        List<PurchaseHistoryRecord> history;
        synchronized (BillingClient.class) {
            history = new ArrayList<>(sHistory);
        }
        mMainHandler.post(() -> listener.onPurchaseHistoryResponse(ok(), history));
    }

    /** The result of the flow goes to the purchases listener; the same result is returned. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!mConnected) {
            return notConnected();
        }
        SkuDetails details = params.skuDetails;
        BillingResult result;
        List<Purchase> purchases = null;
        synchronized (BillingClient.class) {
            if (!sPaid) {
                result = new BillingResult(BillingResponseCode.USER_CANCELED, "The user canceled the purchase.");
            } else if (ownedSku(details.getSku())) {
                result = new BillingResult(BillingResponseCode.ITEM_ALREADY_OWNED, "Item is already owned.");
            } else {
                long now = System.currentTimeMillis();
                Purchase purchase = new Purchase(details.getSku(), details.getType(),
                        "GPA." + UUID.randomUUID(), UUID.randomUUID().toString(), now);
                sOwned.add(purchase);
                sHistory.add(new PurchaseHistoryRecord(purchase.getSku(), purchase.getPurchaseToken(), now));
                purchases = Collections.singletonList(purchase);
                result = ok();
            }
        }
        final List<Purchase> updated = purchases;
        mMainHandler.post(() -> mListener.onPurchasesUpdated(result, updated));
        return result;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        BillingResult result = new BillingResult(BillingResponseCode.ERROR, "No purchase with this token.");
        synchronized (BillingClient.class) {
            for (Purchase purchase : sOwned) {
                if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                    purchase.acknowledge();
                    result = ok();
                }
            }
        }
        final BillingResult answer = mConnected ? result : notConnected();
        mMainHandler.post(() -> listener.onAcknowledgePurchaseResponse(answer));
    }

    private static boolean ownedSku(String sku) {
        for (Purchase purchase : sOwned) {
            if (purchase.getSku().equals(sku)) {
                return true;
            }
        }
        return false;
    }

    private static BillingResult ok() {
        return new BillingResult(BillingResponseCode.OK, "");
    }

    private static BillingResult notConnected() {
        return new BillingResult(-1, "Call startConnection first.");
    }

    private static List<SkuDetails> catalog() {
        List<SkuDetails> catalog = new ArrayList<>();
        InputStream in = BillingClient.class.getClassLoader().getResourceAsStream(CATALOG_FILE);
        if (in == null) {
            return catalog;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            JSONArray products = new JSONArray(new String(out.toByteArray(), StandardCharsets.UTF_8));
            for (int i = 0; i < products.length(); i++) {
                catalog.add(new SkuDetails(products.getJSONObject(i).toString()));
            }
        } catch (IOException | JSONException e) {
            android.util.Log.w("BillingClient", "catalog not read: " + e);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
        return catalog;
    }
}
