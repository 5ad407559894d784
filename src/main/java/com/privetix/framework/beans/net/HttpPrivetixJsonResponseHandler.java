/*
 * Adapts JSON responses to callbacks on the UI thread. onSuccess checks the status against an
 * optional expected code and then schedules either onJsonSuccess or onJsonFailure. onFailure
 * always schedules onJsonFailure. Each callback runs in a Runnable handed to
 * ThreadHelper.runOnUiThread, so subclasses only implement the two abstract methods.
 */
package com.privetix.framework.beans.net;

import com.privetix.framework.beans.net.impl.okhttpimpl.JsonResponseHandle;
import com.privetix.framework.helper.ThreadHelper;

import org.json.JSONObject;

/**
 * Turns JSON responses into onJsonSuccess or onJsonFailure, each run through ThreadHelper.runOnUiThread.
 */
public abstract class HttpPrivetixJsonResponseHandler extends JsonResponseHandle {
    /**
     * Zero means there is no expected code, so every successful response goes to onJsonSuccess
     * whatever its status.
     */
    private int successCode = 0;

    public HttpPrivetixJsonResponseHandler() {
    }

    public HttpPrivetixJsonResponseHandler(int successCode) {
        this.successCode = successCode;
    }

    /**
     * The parameters are final so that the anonymous Runnables below can capture them.
     */
    @Override
    public void onSuccess(final int statusCode, final JSONObject object) {
        // For example, with successCode 200, status 200 calls onJsonSuccess(object), and status
        // 404 calls onJsonFailure(null, "404", object.toString()).
        if (this.successCode != 0) {
            if (statusCode == this.successCode) {
                ThreadHelper.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        HttpPrivetixJsonResponseHandler.this.onJsonSuccess(object);
                    }
                });
            } else {

                ThreadHelper.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        HttpPrivetixJsonResponseHandler.this.onJsonFailure(null, statusCode + "", object.toString());
                    }
                });

            }

        } else {

            ThreadHelper.runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    HttpPrivetixJsonResponseHandler.this.onJsonSuccess(object);
                }
            });

        }
    }

    @Override
    public void onFailure(final int statusCode, final String content) {
        ThreadHelper.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                // There is no Throwable to pass here, so it passes null and gives the status code
                // as a string.
                HttpPrivetixJsonResponseHandler.this.onJsonFailure(null, statusCode + "", content);
            }
        });
    }

    /**
     * 网络返回的内容是json的时候，返回的json对象，用于处理OnSuccess
     **/
    protected abstract void onJsonSuccess(JSONObject jsonObject);

    /**
     * 请求失败或状态码不符的时候，返回失败的错误号和失败的原因
     **/
    protected abstract void onJsonFailure(Throwable e, String errorStatus, String responseString);

}
