/*
 * Keeps one process-wide store session for the pay screens on top of IabHelper, using two helpers.
 * queryHelper is made by start to list owned purchases and is dropped by onFirstQueryFinished once
 * the bus event has gone out. iabHelper is made by setup, or lazily by purchase, and is dropped by
 * dispose. Nothing here writes the public sku fields or orderKey.
 */
package com.privetix.coolpixel.infrastructure.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.privetix.coolpixel.infrastructure.android_pay_util.util.IabHelper;
import com.privetix.coolpixel.infrastructure.android_pay_util.util.Purchase;
import com.privetix.hostsdk.api.PrivetixBus;
import com.privetix.protocol.paidashi.event.AndroidPayEvent;

/**
 * The three VIP products sold through the store, and the store session of the pay screen. A
 * purchase counts only once the server has confirmed it (setPurchased).
 */
public class AndroidPayHelper {
    private static final String TAG = "AndroidPayHelper";
    private static AndroidPayHelper instance;

    public String firstProductId;
    public String secondProductId;
    public String thirdProductId;
    public String orderKey;

    private IabHelper iabHelper;
    private IabHelper queryHelper;
    private boolean purchased;

    /**
     * Created lazily under the class lock, so concurrent first calls get the same instance.
     */
    public static synchronized AndroidPayHelper getInstance() {
        if (instance == null) {
            instance = new AndroidPayHelper();
        }
        return instance;
    }

    /**
     * Lists what the account owns of the three products, then posts "first_query_finish".
     */
    public void start(Context context, boolean debug) {
        queryHelper = new IabHelper(context);
        for (Purchase purchase : queryHelper.queryPurchases()) {
            if (debug) {
                Log.d(TAG, "owned: " + purchase.getSku());
            }
        }
        // Posted after the listing ends, even when nothing is owned.
        PrivetixBus.post(new AndroidPayEvent(AndroidPayEvent.TYPE_FIRST_QUERY_FINISHED));
    }

    public void onFirstQueryFinished() {
        if (queryHelper != null) {
            queryHelper.dispose();
            queryHelper = null;
        }
    }

    public void setup(Activity activity) {
        iabHelper = new IabHelper(activity);
    }

    public void purchase(Activity activity, String sku, int requestCode, IabHelper.OnIabPurchaseFinishedListener listener) {
        if (iabHelper == null) {
            // Lazy setup uses the purchasing activity; a helper made earlier by setup is reused as
            // it is.
            setup(activity);
        }
        iabHelper.launchPurchaseFlow(activity, sku, requestCode, listener);
    }

    /**
     * Needs iabHelper from setup or purchase, with no dispose in between.
     */
    public void consume(Purchase purchase, IabHelper.OnConsumeFinishedListener listener) {
        iabHelper.consumeAsync(purchase, listener);
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (iabHelper != null) {
            iabHelper.handleActivityResult(requestCode, resultCode, data);
        }
    }

    public void dispose() {
        if (iabHelper != null) {
            iabHelper.dispose();
            // Cleared so the next purchase builds a fresh helper instead of reusing the disposed
            // one, whose isSetupDone would stay false.
            iabHelper = null;
        }
    }
}
