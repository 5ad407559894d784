/*
 * Shows a pre-payment screen with one tab per membership tier, lets a logged-in user buy the
 * selected product through in-app billing, and reports the finished purchase to a server. onCreate
 * injects dependencies first, and then initViews requests the product list, builds the pager and
 * tabs, and sets up the pay helper. Tab clicks move selectedIndex, which onClick uses to pick the
 * product from productIds. A successful purchase, consumed first for one SKU, goes to uploadOrder;
 * a server code of 0 there sets paid, so handleBack closes every activity instead of just this
 * one. The pay helper set up in initViews receives forwarded activity results and is disposed in
 * onDestroy.
 */
package com.privetix.coolpixel.presentation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.privetix.coolpixel.Application;
import com.privetix.coolpixel.R;
import com.privetix.coolpixel.infrastructure.android_pay_util.util.IabHelper;
import com.privetix.coolpixel.infrastructure.android_pay_util.util.IabResult;
import com.privetix.coolpixel.infrastructure.android_pay_util.util.Purchase;
import com.privetix.coolpixel.infrastructure.helper.AndroidPayHelper;
import com.privetix.coolpixel.presentation.component.PagerIndicator;
import com.privetix.coolpixel.presentation.component.PaiPrePayPagerView;
import com.privetix.coolpixel.presentation.component.PaiPrePayTabView;
import com.privetix.coolpixel.presentation.titlebar.PaiTitleBar;
import com.privetix.framework.beans.net.HttpPrivetixJsonResponseHandler;
import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.IRequestParams;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.framework.helper.ToastHelper;
import com.privetix.framework.utils.Dimension;
import com.privetix.system.beans.account.IPrivetixAccount;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

public class PaiPrePayActivity_2 extends PrivetixPayBaseActivity implements View.OnClickListener {

    /**
     * Static, so every instance shares it. A server response overwrites it, and later screens
     * start from the last fetched labels. Entry i feeds tab i in initTabs and refreshVipMoney.
     */
    static String[] priceLabels = {"$5", "$10", "$30"};

    @Inject
    IPrivetixAccount account;

    LinearLayout pagerContainer;
    ViewPager viewPager;
    PagerIndicator pagerIndicator;
    @Inject
    IHttpRequestClient httpClient;
    @Inject
    RequestParamsFactory requestParamsFactory;
    private LinearLayout tabContainer;
    private List<PaiPrePayPagerView> pagerViews;

    List<PaiPrePayTabView> tabViews;

    private Button payButton;
    private String[] vipLevelNames;

    /**
     * Set only after the server accepts an uploaded order. handleBack reads it to choose between
     * closing all activities and closing this one.
     */
    boolean paid;
    /**
     * Index into productIds of the product to buy. It comes from the launching intent's "index"
     * extra and is then changed by tab clicks.
     */
    int selectedIndex = 0;
    /**
     * Starts as the pay helper's three product IDs. initViews replaces the whole array with the
     * server list, so its length follows that list.
     */
    String[] productIds = new String[]{AndroidPayHelper.getInstance().firstProductId, AndroidPayHelper.getInstance().secondProductId, AndroidPayHelper.getInstance().thirdProductId};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_pay_2);
        // Injection must come before initViews, which uses httpClient and account straight away.
        createComponent(this).inject(this);
        initViews();
        // Runs after initViews and registers a second back callback on the same title bar, this
        // one calling finish directly.
        initTitleBar();
    }

    private void initTitleBar() {
        PaiTitleBar mTitleBar = (PaiTitleBar) findViewById(R.id.titleBar);
        mTitleBar.setOnBackCall(new PaiTitleBar.OnBackCall() {
            @Override
            public void onBack() {
                finish();
            }
        });
    }

    private void initViews() {
        // Fetches the product list. Its handler rewrites productIds and priceLabels and then calls
        // refreshVipMoney, which reads tabViews; initTabs builds those further down this method.
        httpClient.getSimple("http://www.coolpixel.tv/common/api/normal_update", new HttpPrivetixJsonResponseHandler() {
            @Override
            protected void onJsonSuccess(JSONObject response) {
                int msg = response.optInt("msg");
                // A non-zero msg, or a missing data array below, is routed to onJsonFailure. That
                // only shows a network error toast, so the current IDs and labels stay as they
                // are.
                if (msg != 0) {
                    onJsonFailure(null, null, null);
                    return;
                }
                JSONArray data = response.optJSONArray("data");
                if (data == null) {
                    onJsonFailure(null, null, null);
                    return;
                }
                // Both arrays are resized to the server count, which keeps productIds[i] and
                // priceLabels[i] paired.
                productIds = new String[data.length()];
                priceLabels = new String[data.length()];
                for (int i = 0; i < data.length(); i++) {
                    JSONObject currentProd = data.optJSONObject(i);
                    productIds[i] = currentProd.optString("id");
                    // optDouble yields a double, so a price of 5 becomes the label "$5.0".
                    priceLabels[i] = "$" + currentProd.optDouble("price");
                }
                refreshVipMoney();
            }

            @Override
            protected void onJsonFailure(Throwable e, String code, String message) {
                ToastHelper.showError(PaiPrePayActivity_2.this, getString(R.string.network_err));
            }
        });
        // There are three names, so initTabs builds three tabs, and tab clicks can only set
        // selectedIndex to 0, 1 or 2.
        vipLevelNames = new String[]{getString(R.string.all_VIP), getString(R.string.duration_VIP), getString(R.string.super_VIP)};

        pagerContainer = (LinearLayout) findViewById(R.id.pager_container);
        tabContainer = (LinearLayout) findViewById(R.id.tab_container);

        viewPager = new ViewPager(this);
        ViewPager.LayoutParams params = new ViewPager.LayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = Dimension.dipToPxRounded(300, getBaseContext());
        viewPager.setLayoutParams(params);
        pagerContainer.addView(viewPager);
        pagerIndicator = (PagerIndicator) findViewById(R.id.indicator);
        // Needs vipLevelNames and tabContainer set above, and pagerIndicator found just before,
        // because the tab click listeners use it.
        initTabs();

        PaiTitleBar titleBar = (PaiTitleBar) findViewById(R.id.titleBar);
        titleBar.setOnBackCall(new PaiTitleBar.OnBackCall() {
            @Override
            public void onBack() {
                handleBack();
            }
        });

        MyPagerAdaper adaper = new MyPagerAdaper();
        viewPager.setAdapter(adaper);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {}

            @Override
            public void onPageScrollStateChanged(int state) {}
        });

        payButton = (Button) findViewById(R.id.do_pay);
        payButton.setOnClickListener(this);
        // Read after initTabs has run, so tab 0 is drawn as selected even when the extra picks
        // another product.
        selectedIndex = getIntent().getIntExtra("index", 0);
        // Prepares the pay helper that onClick purchases through. onDestroy disposes it.
        AndroidPayHelper.getInstance().setup(this);

        // onResume repeats this check, so the button label is updated again when the user comes
        // back to the screen.
        if (account.getAge() > 0)
            payButton.setText(getString(R.string.VIP_布丁));
    }

    @Override
    public void onClick(View view) {
        // When not logged in, any click opens the login screen instead of starting a purchase.
        if (!account.isLoggedIn()) {
            startActivity(new Intent(this, LoginActivity3rd.class));
        } else {
            if (view.getId() == R.id.do_pay) {
                // Fires a request whose handlers are empty, so its result has no effect on the
                // purchase that follows.
                httpClient.getSimple("http://www.coolpixel.tv/mobile/google/oauth2callback", new HttpPrivetixJsonResponseHandler() {
                    @Override
                    protected void onJsonSuccess(JSONObject response) {
                    }

                    @Override
                    protected void onJsonFailure(Throwable e, String code, String message) {
                    }
                });
                // Buys the product at selectedIndex with request code 777. onActivityResult passes
                // the activity results on to the pay helper.
                AndroidPayHelper.getInstance().purchase(PaiPrePayActivity_2.this, productIds[selectedIndex], 777, new IabHelper.OnIabPurchaseFinishedListener() {
                    @Override
                    public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
                        if (result.isSuccess()) {
                            // this product is consumed before the order is reported
                            if (purchase.getSku().equals(AndroidPayHelper.getInstance().thirdProductId)) {
                                AndroidPayHelper.getInstance().consume(purchase, new IabHelper.OnConsumeFinishedListener() {
                                    @Override
                                    public void onConsumeFinished(Purchase purchase, IabResult result) {
                                        if (result.isSuccess()) {
                                            uploadOrder(purchase);
                                        }
                                    }
                                });
                            } else {
                                uploadOrder(purchase);
                            }
                        } else {
                            // Only for response codes 7 or 6 is the response description shown,
                            // with its first two characters dropped. Every other failure stays
                            // silent.
                            if (result.getResponse() == 7 || result.getResponse() == 6) {
                                String message = IabHelper.getResponseDesc(result.getResponse());
                                if (message != null) {
                                    ToastHelper.showError(PaiPrePayActivity_2.this, message.substring(2, message.length()));
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Sends the package name, the user ID, and the purchase token, SKU and order ID to the server.
     * A null purchase sends empty strings for the last three.
     */
    private void uploadOrder(Purchase purchase) {
        IRequestParams params = requestParamsFactory.create();
        params.put("p", getPackageName());
        params.put("b", account.getUid());
        params.put("t", (purchase == null ? "" : purchase.getToken()));
        params.put("s", (purchase == null ? "" : purchase.getSku()));
        params.put("o", (purchase == null ? "" : purchase.getOrderId()));
        httpClient.post("http://www.coolpixel.tv/mobile/googleOrder/add", params, new HttpPrivetixJsonResponseHandler() {
            @Override
            protected void onJsonSuccess(JSONObject response) {
                // Code 0 marks both the helper and this screen as paid, and handleBack then closes
                // all activities. Any other code shows the server's msg text.
                if (response.optInt("code") == 0) {
                    AndroidPayHelper.getInstance().setPurchased(true);
                    paid = true;
                    handleBack();
                } else {
                    ToastHelper.showError(PaiPrePayActivity_2.this, response.optString("msg"));
                }
            }

            @Override
            protected void onJsonFailure(Throwable e, String code, String message) {
                ToastHelper.showError(PaiPrePayActivity_2.this, message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the pay helper, including results for the purchase started in
        // onClick with request code 777.
        AndroidPayHelper.getInstance().handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds one tab per entry in vipLevelNames and adds the tabs to tabContainer in index order.
     * Tab i therefore lines up with priceLabels[i] and productIds[i].
     */
    private void initTabs() {
        pagerViews = new ArrayList<>();
        tabViews = new ArrayList<>();
        for (int i = 0; i < vipLevelNames.length; i++) {
            final PaiPrePayPagerView pagerView = new PaiPrePayPagerView(this);
            final PaiPrePayTabView tabView = new PaiPrePayTabView(this);
            tabView.setVipLevel(vipLevelNames[i]);
            tabView.setVipMoney(priceLabels[i]);
            // Index 0 compares having no tier with having a tier and starts selected. The other
            // indices set a heading and a content string on their pager view.
            switch (i) {
                case 0:
                    pagerView.setTopLeft(getString(R.string.no_VIP));
                    pagerView.setTopCenter("VS");
                    pagerView.setTopRight(getString(R.string.has_VIP));
                    tabView.setTopTip("");
                    tabView.setVipTime("");
                    tabView.setSelected(true);
                    break;
                case 1:
                    pagerView.setTopCenter("玄铁VIP特权+额外尊享:");
                    pagerView.setContentCenter(getResources().getString(R.string.account_VIP));
                    tabView.setTopTip("");
                    tabView.setVipTime("");
                    break;
                case 2:

                    pagerView.setTopCenter("青铜VIP特权+额外尊享:");
                    pagerView.setContentCenter(getResources().getString(R.string.pre_conpon));
                    tabView.setTopTip("");
                    tabView.setVipTime("");
                    break;
                default:
                    break;
                case 3:
                    pagerView.setTopCenter("白银VIP特权+额外尊享:");
                    pagerView.setContentCenter(getResources().getString(R.string.sku_yueka_1));
                    tabView.setTopTip("");
                    tabView.setVipTime("");
                    break;
            }
            // Only the first pager view is kept, so the adapter reports a single page however many
            // tabs exist.
            if (i == 0) {
                pagerViews.add(pagerView);
            }
            tabViews.add(tabView);
            // A final copy of i, so each listener keeps its own tab's index.
            final int finalI = i;
            tabView.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View view) {
                                               pagerIndicator.setSelectedIndex(finalI);
                                               tabViews.get(finalI).setSelected(true);
                                               selectedIndex = finalI;
                                               // Deselects every other tab and selects the clicked
                                               // one, so exactly one tab shows as selected.
                                               for (int j = 0; j < tabViews.size(); j++) {
                                                   tabViews.get(j).setSelected(j == finalI);
                                               }
                                           }
                                       }
            );
            // Zero width with weight 1 splits the row evenly, so each of the three tabs takes a
            // third of tabContainer's width.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.weight = 1f;
            tabContainer.addView(tabView, params);
        }
    }

    /**
     * After a paid order every activity is finished, not only this one. Otherwise only this screen
     * closes.
     */
    public void handleBack() {
        if (paid)
            Application.getInstance().finishAllActivities();
        else
            finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (account.getAge() > 0)
            payButton.setText(getString(R.string.VIP_布丁));
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the pay helper that initViews set up.
        AndroidPayHelper.getInstance().dispose();
    }

    /**
     * Pushes priceLabels onto the tabs by position, so priceLabels needs at least as many entries
     * as tabViews.
     */
    public void refreshVipMoney() {
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setVipMoney(priceLabels[i]);
        }
    }

    /**
     * Pages come straight from pagerViews, and each page's view is also its key object, which is
     * why isViewFromObject compares by identity.
     */
    private class MyPagerAdaper extends PagerAdapter {
        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pagerViews.get(position));
            return pagerViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pagerViews.get(position));
        }

        @Override
        public int getCount() {
            return pagerViews.size();
        }
    }
}
