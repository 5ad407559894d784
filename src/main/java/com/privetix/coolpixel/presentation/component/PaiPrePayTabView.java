/*
 * A tab cell built from viewpager_tab_layout. It shows a level label, an optional tip, an optional
 * time line and a money amount, and it restyles the level label when its selected state is set.
 * Every constructor calls initViews, which inflates the layout, keeps four TextViews and adds the
 * inflated tree as the single child at full width. An empty tip hides the tip but keeps its space,
 * while an empty time removes the time row. setVipMoney passes its update through
 * ThreadHelper.runOnUiThread, unlike the other setters, which change views directly on the calling
 * thread.
 */
package com.privetix.coolpixel.presentation.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.privetix.coolpixel.R;
import com.privetix.framework.helper.ThreadHelper;
import com.privetix.framework.utils.StringUtil;

public class PaiPrePayTabView extends FrameLayout {
    private TextView vipLevelText;
    private TextView topTipText;
    private TextView vipTimeText;
    TextView vipMoneyText;

    public PaiPrePayTabView(Context context) {
        super(context);
        initViews(context);
    }

    public PaiPrePayTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public void setVipLevel(String vipLevel) {
        vipLevelText.setText(vipLevel);
    }
    public void setTopTip(String tip) {
        // TextUtils.isEmpty is true for both null and "". INVISIBLE keeps the tip's space so the
        // rest of the tab does not shift.
        if (TextUtils.isEmpty(tip)) {
            topTipText.setVisibility(INVISIBLE);
        } else {
            topTipText.setText(tip);
            topTipText.setVisibility(VISIBLE);
        }
    }

    public void setVipTime(String vipTime) {
        // When StringUtil.isNullOrEmpty reports true, the row is set to GONE so it takes no space.
        if (StringUtil.isNullOrEmpty(vipTime)) {
            vipTimeText.setVisibility(GONE);
        } else {
            vipTimeText.setText(vipTime);
            vipTimeText.setVisibility(VISIBLE);
        }
    }

    public void setVipMoney(final String vipMoney) {
        // vipMoney is final so the anonymous Runnable can capture it. The text changes when the
        // Runnable runs, which may be after this method returns.
        ThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                vipMoneyText.setText(vipMoney);
            }
        });
    }

    public PaiPrePayTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with a null parent drops the root's own layout params. The addView call below
        // gives it MATCH_PARENT width and WRAP_CONTENT height instead.
        final View rootView = inflater.inflate(R.layout.viewpager_tab_layout, null);
        vipLevelText = (TextView) rootView.findViewById(R.id.tab_text);
        vipTimeText = (TextView) rootView.findViewById(R.id.vip_time_text);
        topTipText = (TextView) rootView.findViewById(R.id.top_tip);
        vipMoneyText = (TextView) rootView.findViewById(R.id.vip_money);

        addView(rootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only delegates to FrameLayout's measurement.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setSelected(boolean selected) {
        // When selected, the label gets a drawable background and the highlight text color. When
        // not selected, its background becomes a flat color and its text uses the tab level color.
        if (selected) {
            vipLevelText.setBackgroundResource(R.drawable.shape_btn_red_circle_text);
            vipLevelText.setTextColor(getResources().getColor(R.color.textHighLight));
        } else {
            vipLevelText.setBackgroundColor(getResources().getColor(R.color.moduleColor2));
            vipLevelText.setTextColor(getResources().getColor(R.color.tab_level_text_color));
        }
    }
}
