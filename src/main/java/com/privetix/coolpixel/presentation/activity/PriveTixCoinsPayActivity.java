/*
 * Shows a coin payment read from the intent and, when the balance covers the price, posts it to
 * the pay center and opens the result screen. onCreate injects the account, HTTP client and
 * parameter factory, then reads the PriveTixCoinsPayment extra. initViews fills the labels and
 * decides canPay, and bindListeners, which must run after it, attaches the pay handler only when
 * canPay is true. requestPay copies the payment fields into a form map, posts it, and on a JSON
 * reply starts PaiPayResultActivity with success or failure extras; onJsonFailure only shows a
 * toast.
 */
package com.privetix.coolpixel.presentation.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.privetix.coolpixel.R;
import com.privetix.coolpixel.application.Bean.PriveTixCoinsPayment;
import com.privetix.coolpixel.presentation.titlebar.PaiTitleBar;
import com.privetix.framework.beans.net.HttpPrivetixJsonResponseHandler;
import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.IRequestHandle;
import com.privetix.framework.beans.net.IRequestParams;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.framework.helper.ToastHelper;
import com.privetix.system.beans.account.IPrivetixAccount;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * 通过爱拍币支付
 */
public class PriveTixCoinsPayActivity extends PrivetixPayBaseActivity {

    @Inject
    IPrivetixAccount privetixAccount;
    @Inject
    IHttpRequestClient httpRequestClient;
    @Inject
    RequestParamsFactory requestParamsFactory;

    /**
     * Taken from the "info" extra in onCreate; initViews and requestPay both dereference it, so it
     * must be present.
     */
    PriveTixCoinsPayment payment;

    private TextView nameText;
    private TextView priceText;
    private TextView descriptionText;
    private TextView balanceText;

    private PaiTitleBar titleBar;
    private ImageButton backButton;
    private Button payButton;

    private IRequestHandle requestHandle;
    /**
     * Set to this after the listeners are bound; the response callback starts the result screen
     * through it.
     */
    Activity activity;

    // 爱拍朋友能否支付 (爱拍朋友爱拍币不够 true->false)
    private boolean canPay = false;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aipaicoinpay);
        createComponent(this).inject(this);
        Intent data = getIntent();
        // With no intent nothing is initialized, so the screen stays without labels or listeners.
        if (data != null) {
            payment = (PriveTixCoinsPayment) data.getSerializableExtra("info");
            initViews();
            bindListeners();
            activity = this;
        }
    }

    private void initViews() {

        titleBar = (PaiTitleBar) findViewById(R.id.titlebar);
        backButton = (ImageButton) titleBar.findViewById(R.id.titlebar_btn_back);
        titleBar.setTitleColor("#FFFFFF");
        balanceText = (TextView) findViewById(R.id.tv_aipaicoin_balance);
        priceText = (TextView) findViewById(R.id.tv_aipaicoin_price);
        nameText = (TextView) findViewById(R.id.tv_aipaicoin_name);
        descriptionText = (TextView) findViewById(R.id.tv_aipaicoin_description);

        payButton = (Button) findViewById(R.id.bt_aipaicoin_pay);

        nameText.setText(payment.getDes());
        descriptionText.setText(payment.getTips());
        priceText.setText(payment.getPayMoney() + " 爱拍币");
        //现在余额
        balanceText.setText(payment.getMoney() + " 爱拍币");

        //现在的余额小于价格
        if (Integer.parseInt(payment.getPayMoney()) > Integer.parseInt(payment.getMoney())) {
            // Reached when the price exceeds the balance, e.g. price "50" against balance "30"; a
            // non-numeric string would have thrown NumberFormatException in the comparison above.
            canPay = false;
            balanceText.setTextColor(getResources().getColor(R.color.green));
            payButton.setEnabled(false);
        } else {
            // Equal amounts, e.g. "30" and "30", pass the check and allow payment.
            canPay = true;
            balanceText.setTextColor(getResources().getColor(R.color.pai_appbase_main_bg));
            priceText.setTextColor(getResources().getColor(R.color.pai_appbase_main_bg));
        }
    }

    private void bindListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
        // Reads the canPay value set by initViews, so this method must run after it; when payment
        // is not allowed the button gets no listener at all.
        if(canPay){
            payButton.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    requestPay();
                }
            });
        }
    }

    final void requestPay() {
        Map<String, String> map = new HashMap<String, String>();
        // Concatenation turns the payer value into a String for the map, whose values are all
        // strings.
        map.put("payUser", payment.getPayUser() + "");
        map.put("toUser", payment.getToUser());
        map.put("fid", payment.getFid());
        map.put("serviceId", payment.getServiceId());
        map.put("thirdId", payment.getThirdId());
        map.put("payMoney", payment.getPayMoney());
        map.put("chargeMoney", payment.getChargeMoney());
        map.put("time", payment.getTime());
        map.put("clientIp", payment.getClientIp());
        map.put("appleProductId", payment.getAppleProductId());
        map.put("agentType", payment.getAgentType());
        map.put("authKey", payment.getAuthKey());
        map.put("info", payment.getInfo());

        IRequestParams requestParams = requestParamsFactory.createFromMap(map);
        String url = "https://m.coinshop.example/payCenter.php?action=payMoney&sort=privetixBiApp";

        requestHandle = httpRequestClient.post(url, requestParams, new HttpPrivetixJsonResponseHandler() {
            @Override protected void onJsonSuccess(JSONObject json) {
                // optInt yields 0 when code is missing or not a number, which takes the success
                // branch.
                int code = json.optInt("code");
                //支付成功
                if (code == 0) {
                    Intent intent = new Intent(PriveTixCoinsPayActivity.this, PaiPayResultActivity.class);
                    intent.putExtra("pay_result", true);
                    //支付产品名称
                    intent.putExtra("pay_result_title", payment.getProduct());
                    //支付金额
                    intent.putExtra("pay_result_price", payment.getPayMoney());
                    intent.putExtra("pay_result_type", 1);
                    activity.startActivity(intent);
                    //支付失败
                } else {
                    // Only the failure flag is sent here, without title, price or type.
                    Intent intent = new Intent(PriveTixCoinsPayActivity.this, PaiPayResultActivity.class);
                    intent.putExtra("pay_result", false);
                    activity.startActivity(intent);
                }
            }

            // Shows a toast only; the activity stays open and its pay listener remains attached,
            // so the user can press pay again.
            @Override protected void onJsonFailure(Throwable e, String errorMSG, String errorJSON) {
                ToastHelper.showError(getApplicationContext(), "服务器请求错误");
            }
        });
    }
}
