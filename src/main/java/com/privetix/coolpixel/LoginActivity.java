/*
 * Shows a username and password form, sends the credentials to the injected login service and
 * reports the outcome back through Paidashi. onCreate reads type and token from the launch intent,
 * binds the views, lets ButterKnife attach the click handler, fills the injected fields and
 * registers on Bus. A LoginedEvent packs account data and cookies into LoginData, passes it to
 * Paidashi.responseLogin and closes the screen. A LoginFailEvent re-enables the button and shows a
 * toast.
 */
package com.privetix.coolpixel;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.privetix.framework.mvc.Bus;
import com.privetix.framework.utils.encrypt.MD5;
import com.privetix.paidashisdk.Paidashi;
import com.privetix.protocol.paidashi.data.LoginData;
import com.privetix.protocol.paidashi.data.ParcelableOkHttpCookie;
import com.privetix.system.api.ILogin;
import com.privetix.system.beans.account.IPrivetixAccount;
import com.privetix.system.beans.cookie.ICookieManager;
import com.privetix.system.event.LoginFailEvent;
import com.privetix.system.event.LoginedEvent;

import java.util.List;

import javax.inject.Inject;

import okhttp3.Cookie;

public class LoginActivity extends Activity {

    @Inject
    IPrivetixAccount account;
    @Inject
    ILogin loginService;
    @Inject
    ICookieManager cookieManager;

    EditText usernameEdit;//用户名编辑框
    EditText passwordEdit;//密码编辑框
    Button loginButton;

    private String loginType;
    private String loginToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Either extra may be null when the intent lacks it; both values are passed back unchanged
        // in responseLogin.
        loginType = getIntent().getStringExtra("type");
        loginToken = getIntent().getStringExtra("token");

        setContentView(R.layout.login);

        // 绑定UI事件响应方法
        bindViews();
        // Must follow setContentView, since the injector requires btn_login to exist in the
        // inflated layout.
        ButterKnife.inject(this);

        // 添加Activity注入组件服务
        DaggerLoginActivity_LoginActivityComponent.builder()
                .hostComponent(Application.getInstance().getHostComponent())
                .build().inject(this);

        // 注册Eventbus事件，否则无法接收到登录成功事件
        Bus.register(this);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the Bus.register in onCreate so the bus stops delivering events to this
        // activity.
        Bus.unregister(this);
        super.onDestroy();
    }

    // 查找界面控件
    private void bindViews() {
        usernameEdit = (EditText) findViewById(R.id.edit_username);
        passwordEdit = (EditText) findViewById(R.id.edit_password);
        loginButton = (Button) findViewById(R.id.btn_login);
    }

    public void submitLogin() {
        //启动登录流程，需要将密码转换为md5加密形式传输
        loginButton.setEnabled(false);
        // The button stays disabled until a LoginFailEvent re-enables it. The password is turned
        // into bytes with the platform default charset before hashing.
        loginService.login(usernameEdit.getText().toString(), MD5.encode(passwordEdit.getText().toString().getBytes()));
    }

    public void onEvent(LoginedEvent event) {
        LoginData loginData = new LoginData();
        loginData.isSuccess = true;
        loginData.bid = account.getUid();
        loginData.email = account.getTicket();
        loginData.thumb = account.getSessionId();
        loginData.nickname = account.getAvatarUrl();
        List<Cookie> cookieList = cookieManager.getCookies();
        ParcelableOkHttpCookie[] cookies = null;
        // cookies stays null when the manager returns null or an empty list, so the receiver gets
        // null rather than an empty array; three cookies give an array of three wrappers in list
        // order.
        if (cookieList != null && cookieList.size() > 0) {
            cookies = new ParcelableOkHttpCookie[cookieList.size()];
            for (int i = 0; i < cookieList.size(); i++) {
                cookies[i] = new ParcelableOkHttpCookie(cookieList.get(i));
            }
        }
        loginData.cookies = cookies;
        loginData.token = loginToken;
        loginData.type = loginType;
        Paidashi.responseLogin(getApplication(), loginType, loginToken, loginData);
        // The button is not re-enabled on success because the activity closes here.
        finish();
    }

    public void onEvent(LoginFailEvent event) {
        loginButton.setEnabled(true);
        Toast.makeText(this, "登录失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * Implemented by DaggerLoginActivity_LoginActivityComponent, which onCreate builds and calls.
     */
    public interface LoginActivityComponent {
        void inject(LoginActivity loginActivity);
    }
}
