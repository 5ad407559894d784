/*
 * Wraps the BillingStore calls for one package name. Every store call answers synchronously, and
 * each answer becomes an IabResult, with text from getResponseDesc and, on success, Purchase
 * objects. A helper is usable while it is not disposed and the store supports billing for the
 * package. Dispose only sets a flag, since the helper holds no other state.
 */
package com.privetix.coolpixel.infrastructure.android_pay_util.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.vending.billing.BillingStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Talks to the store's in-app billing: buys, consumes and lists what the account owns.
 */
public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;

    /**
     * Indexed by response code, 0 through 8; getResponseDesc guards the index.
     */
    private static final String[] RESPONSE_DESCRIPTIONS = {
            "0:成功", "1:用户取消", "2:网络不可用", "3:不支持应用内支付", "4:商品不可购买",
            "5:开发者错误", "6:支付出错", "7:已购买此商品", "8:未购买此商品"};

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    private final String packageName;
    private boolean disposed;

    public IabHelper(Context context) {
        packageName = context.getPackageName();
    }

    public static String getResponseDesc(int code) {
        // Codes outside the table, for example -1 or 9, get the code followed by a generic
        // unknown-error text instead of an index error.
        if (code < 0 || code >= RESPONSE_DESCRIPTIONS.length) {
            return code + ":未知错误";
        }
        return RESPONSE_DESCRIPTIONS[code];
    }

    public boolean isSetupDone() {
        return !disposed && BillingStore.isBillingSupported(packageName);
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
        if (!isSetupDone()) {
            // Code 3 is the not-supported entry; the listener is still called, with a null
            // purchase, so callers need no separate failure path.
            listener.onIabPurchaseFinished(new IabResult(3, getResponseDesc(3)), null);
            return;
        }
        String[] answer = BillingStore.buy(packageName, sku);
        // The store's answer is a string array: element 0 is the response code, and elements 1 and
        // 2 are the order id and token, read only on success.
        int response = Integer.parseInt(answer[0]);
        Purchase purchase = response == BILLING_RESPONSE_RESULT_OK ? new Purchase(sku, answer[1], answer[2]) : null;
        listener.onIabPurchaseFinished(new IabResult(response, getResponseDesc(response)), purchase);
    }

    /**
     * The store answers the purchase at once, so no activity result is left for it.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
        // The store answers inline, so the listener runs on the caller's thread before this method
        // returns.
        int response = BillingStore.consume(packageName, purchase.getToken());
        listener.onConsumeFinished(purchase, new IabResult(response, getResponseDesc(response)));
    }

    public List<Purchase> queryPurchases() {
        List<Purchase> purchases = new ArrayList<Purchase>();
        for (String[] owned : BillingStore.getPurchases(packageName)) {
            purchases.add(new Purchase(owned[0], owned[1], owned[2]));
        }
        return purchases;
    }

    public void dispose() {
        disposed = true;
    }
}
