/*
 * Inflates viewpager_cover_pre_pay into itself and offers setters that write text into a top row
 * of three labels and a content row of three covers. Every constructor calls initViews, which
 * looks up all the views once, so the setters work any time after construction. setContentCenter
 * is the only setter that changes visibility: it shows the center cover and hides the left and
 * right ones. Nothing in this class makes the side covers visible again.
 */
package com.privetix.coolpixel.presentation.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privetix.coolpixel.R;

public class PaiPrePayPagerView extends FrameLayout {

    TextView topLeftText;
    TextView topCenterText;
    TextView topRightText;

    RelativeLayout leftLayout;
    RelativeLayout centerLayout;
    RelativeLayout rightLayout;
    TextView contentLeftText;
    TextView contentCenterText;
    TextView contentRightText;


    public PaiPrePayPagerView(Context context) {
        super(context);
        initViews(context);
    }

    public PaiPrePayPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PaiPrePayPagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as the root attaches the inflated views as children of this FrameLayout and
        // returns this view. findViewById therefore searches those children.
        final View rootView = inflater.inflate(R.layout.viewpager_cover_pre_pay, this);
        // The casts and ids must keep matching the layout. A view of another type throws
        // ClassCastException here, and a missing id leaves the field null, so its setter would
        // then throw.
        topLeftText = (TextView) rootView.findViewById(R.id.my_cost);
        topCenterText = (TextView) rootView.findViewById(R.id.cost_number);
        topRightText = (TextView) rootView.findViewById(R.id.cost_unit);

        leftLayout = (RelativeLayout) rootView.findViewById(R.id.left_cover);
        rightLayout = (RelativeLayout) rootView.findViewById(R.id.right_cover);
        centerLayout = (RelativeLayout) rootView.findViewById(R.id.center_cover);

        contentLeftText = (TextView) rootView.findViewById(R.id.left_cover_text);
        contentRightText = (TextView) rootView.findViewById(R.id.right_cover_text);
        contentCenterText = (TextView) rootView.findViewById(R.id.center_cover_text);
    }

    public void setTopLeft(String str) {
        topLeftText.setText(str);
    }
    public void setTopCenter(String str) {
        topCenterText.setText(str);
    }
    public void setTopRight(String str) {
        topRightText.setText(str);
    }

    // content cover str
    public void setContentLeft(String str) {
        // Only the text changes. The visibility of the left cover is whatever the layout or an
        // earlier setContentCenter left it as.
        contentLeftText.setText(str);
    }
    public void setContentCenter(String str) {
        contentCenterText.setText(str);
        // Switches the content row to a single centered cover. Text set later through
        // setContentLeft or setContentRight lands in views that are now GONE.
        centerLayout.setVisibility(View.VISIBLE);
        rightLayout.setVisibility(View.GONE);
        leftLayout.setVisibility(View.GONE);
    }
    public void setContentRight(String str) {
        contentRightText.setText(str);
    }
}
