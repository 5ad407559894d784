/*
 * Shows the result of a payment and, after a success, a red packet the user can open. onCreate
 * injects the dependencies and reads the intent extras. On success it maps the membership type to
 * a level name, which must happen before bindViews writes that name into the result text. Tapping
 * the close icon sends the order id to the server, and a success reply switches the packet to its
 * opened look on the UI thread. A clickable tail in the notice text opens the companion app or
 * offers to download it. Every back path goes through finishPayResult.
 */
package com.privetix.coolpixel.presentation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.privetix.coolpixel.Application;
import com.privetix.coolpixel.R;
import com.privetix.coolpixel.infrastructure.helper.PopupHelper;
import com.privetix.coolpixel.infrastructure.manager.DownloadApkManager;
import com.privetix.coolpixel.presentation.titlebar.PaiTitleBar;
import com.privetix.framework.beans.msgAlert.IViewAlertBuilder;
import com.privetix.framework.beans.msgAlert.interf.IViewAlert;
import com.privetix.framework.beans.msgAlert.interf.MsgAlertListener;
import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.IRequestParams;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.framework.beans.net.impl.okhttpimpl.JsonResponseHandle;
import com.privetix.framework.helper.ToastHelper;
import com.privetix.framework.utils.SystemUtil;

import org.json.JSONException;
import org.json.JSONObject;

import javax.inject.Inject;

public class PaiPayResultActivityWithLuckyMoney extends PrivetixPayBaseActivity {

    private Button backButton;
    /**
     * Defaults to false, so a missing or false pay_result extra makes finishPayResult close only
     * this screen.
     */
    private boolean payResult = false;
    private int payResultType;
    private TextView resultText;
    public DownloadApkManager downloadManager;
    /**
     * Only indexes 0 to 3 are used, one per pair of type codes in resolveVipName.
     */
    private static final String[] vipNames = {"玄铁VIP", "青铜VIP", "白银VIP", "黄金VIP"};
    /**
     * Stays unset when the payment failed or no type code matched, and bindViews concatenates it
     * into the result text as is.
     */
    private String vipLevelName;

    /**
     * Filled by injectMembers during the inject call in onCreate, before any click handler can use
     * these three fields.
     */
    @Inject IHttpRequestClient httpClient;
    @Inject RequestParamsFactory requestParamsFactory;
    @Inject IViewAlertBuilder alertBuilder;

    Button moneyButton;
    ImageButton closeButton;
    TextView noticeText;
    /**
     * Parsed from the string extra pay_order_id and sent as payId when the packet is opened. It
     * stays 0 when the payment did not succeed.
     */
    int payOrderId;
    FrameLayout redPacketLayout;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privetix_pay_result);
        // Injection must come before bindViews, whose listeners capture requestParamsFactory,
        // httpClient and alertBuilder.
        createComponent(this).inject(this);
        Intent intent = getIntent();
        if (intent == null) {
            ToastHelper.showError(this, "订单信息有误");
            finish();
        }
        payResult = intent.getBooleanExtra("pay_result", false);
        if (payResult) {
            payResultType = intent.getIntExtra("pay_result_type", 0);
            resolveVipName(payResultType);
            // The extra must hold a decimal integer string, because Integer.parseInt throws
            // NumberFormatException otherwise.
            payOrderId = Integer.parseInt(intent.getStringExtra("pay_order_id"));
        }
        bindViews();
        bindListeners();
    }

    // 旧版与新版会员类型对应同一个会员等级名称
    private String resolveVipName(int vipType) {
        // Each level has two codes; for example, 656 and 666 both resolve to vipNames[1]. Any
        // other code leaves the field unchanged.
        switch (vipType) {
            case 655:
            case 665:
                vipLevelName = vipNames[0];
                break;
            case 656:
            case 666:
                vipLevelName = vipNames[1];
                break;
            case 657:
            case 667:
                vipLevelName = vipNames[2];
                break;
            case 659:
            case 668:
                vipLevelName = vipNames[3];
                break;
        }
        return vipLevelName;
    }

    private void bindViews() {
        backButton = (Button) findViewById(R.id.btn_good);
        backButton.setText("返回拍大师");
        redPacketLayout = (FrameLayout) findViewById(R.id.rl_red_packet);
        moneyButton = (Button) findViewById(R.id.btn_money);
        closeButton = (ImageButton) findViewById(R.id.ibtn_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh parameter set is built on each tap, so repeated taps send repeated
                // requests.
                IRequestParams params  = requestParamsFactory.create();
                params.put("payId", payOrderId);
                httpClient.get("http://api.example/mobile/luckyMoney/open", params , new JsonResponseHandle() {
                    // Failures are ignored, so the packet stays closed and the close icon stays
                    // visible for another try.
                    @Override public void onFailure(int errorCode, String errorMessage) {
                    }

                    @Override public void onSuccess(int responseId, JSONObject response) {
                        // Only response id 1 counts as opened; any other id leaves the views
                        // unchanged.
                        if (responseId == 1) {
                            try {
                                // Read before posting to the UI thread, so a missing money key is
                                // caught here and no views change.
                                final String money = response.getString("money");
                                // The callback may arrive off the main thread, so the view changes
                                // are posted with runOnUiThread.
                                runOnUiThread(new Runnable() {
                                    @Override public void run() {
                                        closeButton.setVisibility(View.GONE);
                                        redPacketLayout.setBackgroundResource(R.drawable.bg_redpacket_open);
                                        moneyButton.setVisibility(View.VISIBLE);
                                        moneyButton.setText(money+"元");
                                        noticeText.setVisibility(View.VISIBLE);
                                    }
                                });
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        });
        resultText = (TextView) findViewById(R.id.tv_result_info);
        resultText.setText("移动拍大师" + vipLevelName + "开通成功!\n 获得一个神秘红包");
        noticeText = (TextView) findViewById(R.id.tv_notice);
        SpannableStringBuilder style = new SpannableStringBuilder(
                "备注:1元明星币=1元人民币,可在爱拍原创内消费,下载爱拍原创");
        // The text is 31 characters long, so the span runs from index 25 to 31. It covers only the
        // six characters after the last comma.
        style.setSpan(new SpanClick(this), 25, style.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        noticeText.setText(style);
        // Without LinkMovementMethod, touches on the TextView would not reach the span's onClick.
        noticeText.setMovementMethod(LinkMovementMethod.getInstance());

        PaiTitleBar titleBar = (PaiTitleBar) findViewById(R.id.ptb_main_title);
        titleBar.setOnBackCall(new PaiTitleBar.OnBackCall() {
            @Override public void onBack() {
                finishPayResult();
            }
        });

    }

    private class SpanClick extends ClickableSpan {
        private Context mContext;
        public SpanClick(Context context) {
            mContext = context;
        }

        @Override public void onClick(View widget) {
            openPrivetixApp();
        }

        @Override public void updateDrawState(TextPaint ds) {
            // Not calling super skips the default link styling, so the link is drawn in opaque
            // black.
            ds.setColor(0xff000000);
        }
    }

    private void bindListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override public void onClick(View v) {
                finishPayResult();
            }
        });
    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }

    public void finishPayResult() {
        // After a success, every activity tracked by Application is finished, not just this one.
        if (payResult) {
            Application.getInstance().finishAllActivities();
        } else {
            finish();
        }
    }

    public void openPrivetixApp() {
        // The check goes by package name; if the app is installed it is launched directly and no
        // dialog appears.
        if (SystemUtil.isPackageInstalled(this, "com.privetix.android")) {
            SystemUtil.launchApp(this, "com.privetix.android");
        }else {
            PopupHelper.showConfirmDialog(alertBuilder, "更多精彩视频，尽在爱拍APP。立即下载？", new MsgAlertListener() {
                @Override public boolean canShow(IViewAlert dialog) {
                    // Created lazily on first use and reused on later confirmations.
                    if (downloadManager == null) {
                        downloadManager = new DownloadApkManager(PaiPayResultActivityWithLuckyMoney.this);
                    }
                    // The file goes to a fixed path under external storage, so each download
                    // overwrites the same file.
                    String savePath = Environment
                            .getExternalStorageDirectory()
                            .getAbsolutePath() + "/paimaster/download/privetix.apk";
                    String downloadAddr = "http://m.example/stats/acss/acss.php?targetUrl=http%3A%2F%2Fwww.example%2Fapi%2FclickStats.php%3Faction%3DmapDown&aid=123404";
                    downloadManager.downloadAndInstall(downloadAddr, savePath, true, "爱拍APP"
                            , null);
                    // After the download starts, the default canShow decides the return value.
                    return super.canShow(dialog);
                }
            });
        }
    }

    // 返回键与返回按钮行为一致
    @Override
    public void onBackPressed()
    {
        // System back ends the screen the same way the buttons do.
        finishPayResult();
    }
}
