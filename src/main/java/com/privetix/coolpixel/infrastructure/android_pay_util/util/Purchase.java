package com.privetix.coolpixel.infrastructure.android_pay_util.util;

/**
 * A product the store has sold: its sku, the store's order id and the purchase token.
 */
public class Purchase {
    private final String sku;
    private final String orderId;
    private final String token;

    /**
     * Argument order is sku, order id, token; IabHelper builds it from the store's arrays in that
     * order.
     */
    public Purchase(String sku, String orderId, String token) {
        this.sku = sku;
        this.orderId = orderId;
        this.token = token;
    }

    public String getSku() {
        return sku;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getToken() {
        return token;
    }
}
