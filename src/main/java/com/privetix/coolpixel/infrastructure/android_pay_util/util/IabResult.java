package com.privetix.coolpixel.infrastructure.android_pay_util.util;

/**
 * The store's answer to one billing request: its response code and a description.
 */
public class IabResult {
    private final int response;
    private final String message;

    public IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public int getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Only code 0 is success; 7, already owned, counts as failure here.
     */
    public boolean isSuccess() {
        return response == IabHelper.BILLING_RESPONSE_RESULT_OK;
    }

    @Override
    public String toString() {
        // Messages from IabHelper.getResponseDesc already start with the code.
        return "IabResult: " + message;
    }
}
