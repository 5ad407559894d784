package com.privetix.coolpixel.infrastructure.manager;

import android.app.Activity;
import android.util.Log;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;

/**
 * Signs in with QQ; a sign-in that gives a token and an openid is handed to loginCallback.
 */
public class QQLoginManager {
    private static final String TAG = "QQLoginManager";
    private static final String APP_ID = "YOUR_QQ_APP_ID";
    private static QQLoginManager instance;

    public IQQLoginCallBack loginCallback;

    public interface IQQLoginCallBack {
        void onLoginSuccess(String appId, String accessToken, String openid);
    }

    public static synchronized QQLoginManager getInstance() {
        if (instance == null) {
            instance = new QQLoginManager();
        }
        return instance;
    }

    public void login(Activity activity) {
        // Built on the application context rather than the activity.
        Tencent tencent = Tencent.createInstance(APP_ID, activity.getApplicationContext());
        tencent.login(activity, "all", new IUiListener() {
            @Override
            public void onComplete(Object response) {
                // A response that is not a JSONObject throws ClassCastException.
                JSONObject json = (JSONObject) response;
                String accessToken = json.optString("access_token");
                String openid = json.optString("openid");
                // optString gives "" for a missing key, so a response lacking token or openid is
                // dropped, as is any with no callback set.
                if (loginCallback != null && accessToken.length() > 0 && openid.length() > 0) {
                    loginCallback.onLoginSuccess(APP_ID, accessToken, openid);
                }
            }

            @Override
            public void onError(String message) {
                // Errors are only logged; the callback hears nothing on error or cancel.
                Log.e(TAG, "QQ login failed: " + message);
            }

            @Override
            public void onCancel() {
            }
        });
    }
}
