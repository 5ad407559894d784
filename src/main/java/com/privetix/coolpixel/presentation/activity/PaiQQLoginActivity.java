/*
 * Signs the user in through the QQ login manager and reports the outcome back through
 * Paidashi.responseLogin. onCreate keeps the "type" and "token" extras, registers itself as the
 * manager's callback and starts the login. onLoginSuccess clears that callback and sends the app
 * ID, access token and openid to the server to get a user record. It then logs the local account
 * in and passes a LoginData built from the record to Paidashi.responseLogin, together with the
 * saved type and token. The screen finishes on both success and failure.
 */
package com.privetix.coolpixel.presentation.activity;

import android.os.Bundle;
import android.util.Log;

import com.privetix.coolpixel.Application;
import com.privetix.coolpixel.R;
import com.privetix.coolpixel.infrastructure.manager.QQLoginManager;
import com.privetix.framework.beans.net.HttpPrivetixJsonResponseHandler;
import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.IRequestParams;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.framework.helper.ToastHelper;
import com.privetix.paidashisdk.Paidashi;
import com.privetix.protocol.paidashi.data.LoginData;
import com.privetix.protocol.paidashi.data.ParcelableOkHttpCookie;
import com.privetix.system.beans.account.IPrivetixAccount;

import java.util.List;

import javax.inject.Inject;

import okhttp3.Cookie;

import org.json.JSONException;
import org.json.JSONObject;

public class PaiQQLoginActivity extends PaiBaseActivity implements QQLoginManager.IQQLoginCallBack {

    @Inject
    IHttpRequestClient httpClient;
    @Inject
    RequestParamsFactory requestParamsFactory;
    @Inject
    IPrivetixAccount account;

    /**
     * Read from the launching intent and handed back unchanged in Paidashi.responseLogin.
     */
    String loginType;
    String loginToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pai_qq_login);
        loginType = getIntent().getStringExtra("type");
        loginToken = getIntent().getStringExtra("token");
        // Injection comes before the login starts because the success handler uses httpClient,
        // requestParamsFactory and account.
        createComponent(this).inject(this);
        // The manager is a shared singleton, so this points it at this activity. onLoginSuccess
        // sets it back to null.
        QQLoginManager.getInstance().loginCallback = this;
        QQLoginManager.getInstance().login(this);
        ((Application) getApplication()).postUmengEvent("qq_login_count");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoginSuccess(String appId, String access_token, String openid) {
        // Cleared first, so the singleton stops holding this activity once login has answered.
        QQLoginManager.getInstance().loginCallback = null;
        IRequestParams params = requestParamsFactory.create();
        params.put("module", "qq");
        params.put("func", "appCallback");
        params.put("appId", appId);
        params.put("access_token", access_token);
        params.put("openid", openid);
        httpClient.get("http://m.privetix.com/mobile/apps/apps.php", params, new HttpPrivetixJsonResponseHandler() {
            @Override
            protected void onJsonSuccess(JSONObject response) {
                try {
                    // getJSONObject throws JSONException when "user" is missing, and the catch
                    // below turns that into the same failure as the null check.
                    JSONObject user = response.getJSONObject("user");
                    if (user == null) {
                        onJsonFailure(null, "", "解析服务器数据出错！");
                        return;
                    }
                    Log.e("user", user.toString());
                    String bid = user.optString("bid");
                    String email = user.optString("email");
                    String nickname = user.optString("nickname");
                    String thumb = user.optString("thumbFileName");
                    // mobilePdsVip feeds both the account login and loginData.vipStatus, and the
                    // email is stored as the account ticket.
                    account.login(bid, "", nickname, thumb, user.optInt("mobilePdsVip"));
                    account.setTicket(email);
                    LoginData loginData = new LoginData();
                    loginData.isSuccess = true;
                    loginData.bid = bid;
                    loginData.email = email;
                    loginData.thumb = thumb;
                    loginData.nickname = nickname;
                    loginData.vipStatus = user.optInt("mobilePdsVip");
                    loginData.vipDuration = user.optInt("mobilePdsExpire");
                    loginData.fansCount = user.optInt("fansCount");
                    loginData.idolCount = user.optInt("idolCount");
                    loginData.bookCount = user.optInt("bookCount");
                    loginData.cardCount = user.optInt("cardCount");
                    loginData.phone = user.optString("mobileMdStr");
                    ParcelableOkHttpCookie[] okHttpCookies;
                    List<Cookie> cookies = httpClient.getCookies();
                    // Each cookie is wrapped in its own parcelable copy. With no cookies,
                    // loginData.cookies stays null rather than an empty array.
                    if (cookies != null && cookies.size() > 0) {
                        okHttpCookies = new ParcelableOkHttpCookie[cookies.size()];
                        for (int i = 0; i < cookies.size(); i++) {
                            okHttpCookies[i] = new ParcelableOkHttpCookie(cookies.get(i));
                        }
                    } else {
                        okHttpCookies = null;
                    }
                    loginData.cookies = okHttpCookies;
                    loginData.token = access_token;
                    loginData.openid = openid;
                    loginData.type = "type_qq";
                    // Returns the saved type and token together with the filled LoginData.
                    Paidashi.responseLogin(getApplication(), loginType, loginToken, loginData);
                    ((Application) getApplication()).postUmengEvent("qq_login_succ_count");
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                    onJsonFailure(null, "", "解析服务器数据出错！");
                }
            }

            @Override
            protected void onJsonFailure(Throwable e, String code, String message) {
                // Every failure, parse errors included, shows the same toast and closes the
                // screen.
                ToastHelper.showError(PaiQQLoginActivity.this, "登录失败");
                PaiQQLoginActivity.this.finish();
            }
        });
    }
}
