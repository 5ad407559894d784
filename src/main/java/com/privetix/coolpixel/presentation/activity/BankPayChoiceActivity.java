/*
 * Shows a grid of banks and turns the chosen one into a payment request that opens in a web view.
 * onCreate injects the HTTP client and parameter factory, builds BankItem rows from two parallel
 * arrays and hands them to GridViewAdapter. A tap on a cell stores the cell's bank code in
 * selectedPayType and moves the highlight from the previous cell to the tapped one. The pay button
 * then reads the order and bid extras, adds them with the code to a query string, and starts
 * PaiWebViewActivity flagged as coming from a payment.
 */
package com.privetix.coolpixel.presentation.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.privetix.coolpixel.R;
import com.privetix.coolpixel.presentation.titlebar.PaiTitleBar;
import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.IRequestParams;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.framework.helper.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class BankPayChoiceActivity extends PrivetixPayBaseActivity {

    @Inject IHttpRequestClient httpRequestClient;
    @Inject RequestParamsFactory requestParamsFactory;

    private PaiTitleBar titleBar;
    private GridView gridView;

    private String[] bankNames = {
        "工商银行", "农业银行", "招商银行", "建设银行", "交通银行", "民生银行", "中信银行", "兴业银行", "浦发银行", "光大银行", "北京银行", "广东发展银行",
        "中国银行", "宁波银行", "平安银行", "广州银行", "华夏银行"
    };
    /**
     * Indexed in step with bankNames, so both arrays must keep the same length and order; the
     * codes skip some values, e.g. index 6 carries 108.
     */
    private int[] bankCodes = { 101, 102, 103, 104, 105, 106, 108, 109, 110, 111, 112, 114, 115, 118, 120, 121, 122 };
    private List<BankItem> bankItems;
    /**
     * Zero until a cell is tapped; every code in bankCodes is positive, so the pay button treats a
     * value of 0 or less as no choice made.
     */
    int selectedPayType;
    GridViewAdapter adapter;
    View selectedView;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bankpaychoice);
        createComponent(this).inject(this);
        titleBar = (PaiTitleBar) findViewById(R.id.titlebar);
        titleBar.setOnBackCall(new PaiTitleBar.OnBackCall() {
            @Override public void onBack() {
                finish();
            }
        });

        gridView = (GridView) findViewById(R.id.gridview_banks);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BankItem item = (BankItem) parent.getItemAtPosition(position);
                selectedPayType = item.bankCode;
                // Passing true restores the unselected look on the previously tapped cell, and
                // false below gives the tapped cell the selected look.
                if (null != selectedView) {
                    adapter.setItemSelected(selectedView, true);
                }
                selectedView = view;
                adapter.setItemSelected(selectedView, false);
            }
        });
        // 透明选择器,选中状态由适配器绘制
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

        // Must be created before buildBankItems runs, since that method appends to this list.
        bankItems = new ArrayList<BankItem>();
        adapter = new GridViewAdapter(this, R.layout.grid_view_item, buildBankItems());
        gridView.setAdapter(adapter);

        Bundle bundle = getIntent().getExtras();
        final String serviceId = bundle.getString("order");
        final String bid = bundle.getString("bid");
        Button btnPay = (Button) findViewById(R.id.bt_bankpaychoice_do);
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (selectedPayType <= 0) {
                    ToastHelper.showError(BankPayChoiceActivity.this, "请选择支付银行");
                } else {
                    IRequestParams requestParams = requestParamsFactory.create();
                    requestParams.put("serviceId", serviceId);
                    requestParams.put("sort", "bank");
                    requestParams.put("payType", selectedPayType);
                    requestParams.put("toBid", bid);
                    String requestUrl = "https://api.coinshop.example/mobile/serviceOrder/add&" + requestParams.getParamsString();

                    Intent i = new Intent(BankPayChoiceActivity.this, PaiWebViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", requestUrl);
                    bundle.putBoolean("isFromPay", true);
                    i.putExtras(bundle);
                    startActivity(i);
                }
            }
        });
    }

    /**
     * Appends one BankItem per name, taking the code at the same index, and returns the shared
     * list; calling it again would add a second copy of every bank.
     */
    public List<BankItem> buildBankItems() {
        int len = bankNames.length;
        for (int i = 0; i < len; i++) {
            BankItem item = new BankItem();
            item.bankName = bankNames[i];
            item.bankCode = bankCodes[i];
            bankItems.add(item);
        }
        return bankItems;
    }
}
