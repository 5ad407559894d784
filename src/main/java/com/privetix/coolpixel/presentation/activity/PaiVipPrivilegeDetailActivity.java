/*
 * Presents VIP privilege details with two VIP buttons and two login overlays whose look follows
 * the injected account. onCreate injects the account before binding listeners, because the clicks
 * and onResume read it. onResume redraws the state each time the screen returns, so a login or VIP
 * change made elsewhere shows up then. The VIP and login taps only post a VipEvent or LoginEvent
 * on PrivetixBus, and the back call finishes the screen.
 */
package com.privetix.coolpixel.presentation.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.privetix.coolpixel.presentation.titlebar.PaiTitleBar;
import com.privetix.hostsdk.api.PrivetixBus;
import com.privetix.protocol.paidashi.event.LoginEvent;
import com.privetix.protocol.paidashi.event.VipEvent;
import com.privetix.coolpixel.R;
import com.privetix.system.beans.account.IPrivetixAccount;

import javax.inject.Inject;

public class PaiVipPrivilegeDetailActivity extends PrivetixPayBaseActivity {
    /**
     * Set by PaiVipPrivilegeDetailActivity_MembersInjector during
     * createComponent(this).injectMembers(this), and null before that call.
     */
    @Inject
    IPrivetixAccount account;
    ImageView leftVipButton;
    ImageView rightVipButton;
    ImageView leftLoginView;
    ImageView rightLoginView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pai_vip_privilege_detail_activity);
        // Injection runs after setContentView but before any use of account, which first happens
        // in onResume or on a click.
        createComponent(this).injectMembers(this);
        findViews();
        bindClickListeners();
    }

    private void bindClickListeners() {
        // Both VIP buttons apply the same rule: a logged-in account posts VipEvent with "1", and
        // any other account starts login instead.
        leftVipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (account.isLoggedIn()) {
                    PrivetixBus.post(new VipEvent("1"));
                } else {
                    PrivetixBus.post(new LoginEvent("login_begin"));
                }
            }
        });
        rightVipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (account.isLoggedIn()) {
                    PrivetixBus.post(new VipEvent("1"));
                } else {
                    PrivetixBus.post(new LoginEvent("login_begin"));
                }
            }
        });
        PaiTitleBar titleBar = (PaiTitleBar) findViewById(R.id.title_bar);
        titleBar.setOnBackCall(new PaiTitleBar.OnBackCall() {
            @Override
            public void onBack() {
                PaiVipPrivilegeDetailActivity.this.finish();
            }
        });
        // The overlays post the login event with no check of their own. refreshVipState makes them
        // visible only while the user is logged out and getAge() is not 1, and a GONE view
        // receives no taps.
        leftLoginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrivetixBus.post(new LoginEvent("login_begin"));
            }
        });
        rightLoginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrivetixBus.post(new LoginEvent("login_begin"));
            }
        });
    }

    /**
     * Runs after setContentView so the ids resolve in the inflated layout. bindClickListeners
     * relies on these four fields being set first.
     */
    private void findViews() {
        leftLoginView = (ImageView) findViewById(R.id.left_login_view);
        rightLoginView = (ImageView) findViewById(R.id.right_login_view);
        leftVipButton = (ImageView) findViewById(R.id.left_vip_button);
        rightVipButton = (ImageView) findViewById(R.id.right_vip_button);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshVipState();
    }

    private void refreshVipState() {
        // When getAge() is 1 both overlays with their texts are hidden and the buttons show the
        // "opened" image.
        if (account.getAge() == 1) {
            leftLoginView.setVisibility(View.GONE);
            rightLoginView.setVisibility(View.GONE);
            findViewById(R.id.left_login_view_text).setVisibility(View.GONE);
            findViewById(R.id.right_login_view_text).setVisibility(View.GONE);
            leftVipButton.setImageResource(R.mipmap.pai_vip_button_opened);
            rightVipButton.setImageResource(R.mipmap.pai_vip_button_opened);
        } else {
            // Outside the age-1 state, the overlays and their texts appear only for a logged-out
            // account. For example, a logged-in account with getAge() 0 shows no overlays but
            // still shows the "open" image.
            if (account.isLoggedIn()) {
                leftLoginView.setVisibility(View.GONE);
                rightLoginView.setVisibility(View.GONE);
                findViewById(R.id.left_login_view_text).setVisibility(View.GONE);
                findViewById(R.id.right_login_view_text).setVisibility(View.GONE);
            } else {
                leftLoginView.setVisibility(View.VISIBLE);
                rightLoginView.setVisibility(View.VISIBLE);
                findViewById(R.id.left_login_view_text).setVisibility(View.VISIBLE);
                findViewById(R.id.right_login_view_text).setVisibility(View.VISIBLE);
            }
            // This is applied in both login cases, so an account that leaves the age-1 state gets
            // the "open" image back on the next resume.
            leftVipButton.setImageResource(R.mipmap.pai_vip_button_open);
            rightVipButton.setImageResource(R.mipmap.pai_vip_button_open);
        }
    }
}
