/*
 * Shows a payment outcome taken from the launching Intent. Every way out of the screen, the done
 * button, the title bar's back and the system back key, goes through finishPayResult.
 */
package com.privetix.coolpixel.presentation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.privetix.coolpixel.Application;
import com.privetix.coolpixel.R;
import com.privetix.coolpixel.presentation.titlebar.PaiTitleBar;

/**
 * Result of an 爱拍币 payment: "pay_result" tells success, "pay_result_title" and
 * "pay_result_price" name what was paid. After a success, leaving closes the whole pay flow.
 */
public class PaiPayResultActivity extends PrivetixPayBaseActivity {

    private boolean payResult;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privetix_pay_result);
        Intent intent = getIntent();
        // A missing extra reads as false, so a screen opened without it shows the failure text.
        payResult = intent.getBooleanExtra("pay_result", false);
        TextView resultText = (TextView) findViewById(R.id.tv_result_info);
        if (payResult) {
            resultText.setText("支付成功\n" + intent.getStringExtra("pay_result_title") + "  "
                    + intent.getStringExtra("pay_result_price") + " 爱拍币");
        } else {
            resultText.setText("支付失败");
        }
        // The red-packet area of the shared layout is always hidden here.
        findViewById(R.id.rl_red_packet).setVisibility(View.GONE);
        Button doneButton = (Button) findViewById(R.id.btn_good);
        doneButton.setText("完成");
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finishPayResult();
            }
        });
        ((PaiTitleBar) findViewById(R.id.ptb_main_title)).setOnBackCall(new PaiTitleBar.OnBackCall() {
            @Override public void onBack() {
                finishPayResult();
            }
        });
    }

    /**
     * On success, every activity tracked by the Application is finished; on failure, only this
     * screen closes and the screens below it stay.
     */
    public void finishPayResult() {
        if (payResult) {
            Application.getInstance().finishAllActivities();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        finishPayResult();
    }
}
