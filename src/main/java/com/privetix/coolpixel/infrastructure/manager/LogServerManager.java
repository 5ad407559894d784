package com.privetix.coolpixel.infrastructure.manager;

import com.privetix.coolpixel.Application;
import com.privetix.framework.beans.net.HttpPrivetixJsonResponseHandler;
import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.IRequestParams;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.system.beans.account.IPrivetixAccount;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * Sends the add-on's statistics events of type "2" to the log server, with the signed-in user's
 * id.
 */
public class LogServerManager {
    private static final String LOG_URL = "http://www.coolpixel.tv/common/api/log";

    @Inject
    IHttpRequestClient httpClient;
    @Inject
    RequestParamsFactory requestParamsFactory;
    @Inject
    IPrivetixAccount account;

    /**
     * Posts through the injected client; the caller never learns the outcome.
     */
    public void sendLog(String eventId, String detail) {
        // The module builds this object with new, so the component fills it on first use.
        if (httpClient == null) {
            Application.getInstance().getHostComponent().inject(this);
        }
        IRequestParams params = requestParamsFactory.create();
        params.put("eventId", eventId);
        params.put("detail", detail);
        // A signed-out user is sent with an empty bid rather than without one.
        params.put("bid", account.isLoggedIn() ? account.getUid() : "");
        // Both outcomes are ignored, so a lost log is neither retried nor reported.
        httpClient.post(LOG_URL, params, new HttpPrivetixJsonResponseHandler() {
            @Override
            protected void onJsonSuccess(JSONObject response) {
            }

            @Override
            protected void onJsonFailure(Throwable throwable, String code, String message) {
            }
        });
    }
}
