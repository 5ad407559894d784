/*
 * Title bar with a back button and back tip on the left, a title in the centre, and a right area
 * that holds a text button, an image button or a view the caller supplies. The constructor
 * inflates the layout, passes the XML attributes through the same setters callers use, and then
 * wires the clicks. Clicks on the back button or the back tip both go to onBackClicked, which
 * calls the OnBackCall if one is set. onMeasure resizes the title after each measure pass so it
 * stays centred between the two side areas.
 */
package com.privetix.coolpixel.presentation.titlebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privetix.coolpixel.R;
import com.privetix.framework.utils.Dimension;
import com.privetix.framework.utils.StringUtil;

/**
 * 自定义标题栏
 */
public class PaiTitleBar extends LinearLayout {

    /**
     * Colour text kept by setTitleColor for Color.parseColor, which throws
     * IllegalArgumentException on text it cannot parse.
     */
    private String titleColor;

    public interface OnBackCall {
        void onBack();
    }

    public interface OnRightTextClickCallBack {
        void onRightTextClick(View rightText);
    }

    private LinearLayout leftContainer;

    private LinearLayout rightContainer;
    private ImageButton closeButton;

    private ImageButton backButton;

    private TextView backTipView;
    private TextView titleView;
    private TextView rightTextView;

    private ImageButton rightButton;

    private OnBackCall onBackCall;
    OnRightTextClickCallBack onRightTextClickCallBack;

    public PaiTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A default id is set only when none was given in XML or code, so an explicit id is kept.
        if (getId() == NO_ID) setId(R.id.titlebar);

        // Inflating with this as the root attaches the layout's children here and returns this, so
        // the lookups below and the later getChildAt(0) act on the inflated content.
        View view = inflate(context, R.layout.pai_title_bar, this);

        leftContainer = (LinearLayout) view.findViewById(R.id.titlebar_leftview);
        backTipView = (TextView) view.findViewById(R.id.titlebar_tv_backtip);
        titleView = (TextView) view.findViewById(R.id.titlebar_title);
        if (null != titleColor) {
            titleView.setTextColor(Color.parseColor(titleColor));
        }

        rightContainer = (LinearLayout) view.findViewById(R.id.titlebar_rightview);
        backButton = (ImageButton) view.findViewById(R.id.titlebar_btn_back);
        closeButton = (ImageButton) view.findViewById(R.id.titlebar_btn_close);
        rightTextView = (TextView) view.findViewById(R.id.titlebar_btn_right);
        rightButton = (ImageButton) view.findViewById(R.id.titlebar_rightbutton);

        if (null != attrs) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PaiTitleBar, 0, 0);
            // A missing attribute yields null, which setTitle and setRightText turn into a hidden
            // view.
            setTitle(ta.getString(R.styleable.PaiTitleBar_ptb_title));

            setRightText(ta.getString(R.styleable.PaiTitleBar_ptb_rightText));

            // A resource id of 0 means the attribute is absent, and the right area then keeps the
            // content from the layout.
            int rightViewId = ta.getResourceId(R.styleable.PaiTitleBar_ptb_rightLayout, 0);
            if (rightViewId > 0) {
                inflateRightView(rightViewId, null);
            }

            boolean hideBackBtn = ta.getBoolean(R.styleable.PaiTitleBar_ptb_hideBack, false);
            if (hideBackBtn) {
                backButton.setVisibility(View.GONE);
            }

            // The colour goes to the first inflated child, not to this LinearLayout. The
            // pai_titlebar_bg resource is the fallback.
            int color = ta.getColor(R.styleable.PaiTitleBar_ptb_background, context.getResources()
                    .getColor(R.color.pai_titlebar_bg));
            ((ViewGroup) view).getChildAt(0).setBackgroundColor(color);

            // Recycling returns the TypedArray to a shared pool, so it must not be read after this
            // line.
            ta.recycle();
        }

        setupListeners();
    }

    private void setupListeners() {

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackClicked();
            }
        });
        backTipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackClicked();
            }
        });
        // A click on the right text does nothing while no callback is registered.
        rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != onRightTextClickCallBack) {
                    onRightTextClickCallBack.onRightTextClick(view);
                }
            }
        });

    }

    final void onBackClicked() {
        if (null != onBackCall) {
            onBackCall.onBack();
        }
    }

    /**
     * A resource id of 0 hides the title instead of showing empty text, and any other id shows it.
     */
    public void setTitle(int resId) {
        if (0 == resId) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(resId);
        }
    }

    public void setTitle(String title) {

        if (StringUtil.isNullOrEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
    }

    /**
     * Unlike the constructor path, this makes the title visible even if setTitle had hidden it.
     */
    public void setTitleColor(String color) {
        titleColor = color;
        if (null != titleView) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setTextColor(Color.parseColor(titleColor));
        }
    }

    public String getRightText() {
        return rightTextView.getText().toString();
    }

    public void setRightText(String rtext) {
        if (StringUtil.isNullOrEmpty(rtext)) {
            rightTextView.setVisibility(View.GONE);
        } else {
            rightTextView.setVisibility(View.VISIBLE);
            rightTextView.setText(rtext);
        }
    }

    /**
     * Null or empty text hides the back tip. A click on the tip acts like the back button.
     */
    public void setBackTip(String tip) {
        if (null == tip || tip.isEmpty()) {
            backTipView.setVisibility(GONE);
        } else {
            backTipView.setVisibility(VISIBLE);
            backTipView.setText(tip);
        }
    }

    /**
     * titlebar右侧区域填充的view
     * 
     * @param v 待填充view
     */
    public void setRightView(View v) {
        // Only one view is kept on the right: any earlier content, including a layout from
        // ptb_rightLayout, is removed first.
        rightContainer.removeAllViews();
        rightContainer.addView(v);
    }

    /**
     * titlebar右侧区域填充的view
     * 
     * @param v 待填充view
     * @param layoutParams 待填充view的布局参数
     */
    public void setRightViewWithParams(View v, LayoutParams layoutParams) {
        rightContainer.removeAllViews();
        if (null == layoutParams) {
            rightContainer.addView(v);
        } else {
            rightContainer.addView(v, layoutParams);
        }
    }

    /**
     * titlebar右侧区域填充的resource id
     * 
     * @param resId 资源
     * @param layoutParams 待填充view的布局参数
     */
    public View inflateRightView(int resId, LayoutParams layoutParams) {
        // Inflating with no parent leaves the XML root's layout attributes unapplied. A non-null
        // layoutParams is used instead, otherwise the container's defaults apply. The returned
        // view lets callers find its children.
        View rightView = inflate(getContext(), resId, null);
        setRightViewWithParams(rightView, layoutParams);
        return rightView;
    }

    public void setOnBackCall(OnBackCall call) {
        this.onBackCall = call;
    }

    public void setOnRightTextClickCallBack(OnRightTextClickCallBack callback) {
        this.onRightTextClickCallBack = callback;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int leftWidth = leftContainer.getMeasuredWidth();
        int rightWidth = rightContainer.getMeasuredWidth();
        int seg = Dimension.dipToPx(10, getContext());
        // Each side reserves the wider side's width plus a 10dp gap, which keeps the title
        // centred. For example, with a width of 360px, left 60, right 100 and a gap of 20 at
        // density 2, the reserve is (100+20)*2 = 240 and the title width is 120.
        int occupiedWidth = (Math.max(leftWidth, rightWidth) + seg) << 1;
        int avaiableWidth = getMeasuredWidth() - occupiedWidth;
        titleView.setWidth(avaiableWidth);
    }

    public void setRightBtnvisibility(int visibility) {
    	if (rightButton!=null) {
    		rightButton.setVisibility(visibility);
		}
        
    }

    /**
     * Mode 1 shows every part. Mode 2 keeps the back button and title and hides the back tip and
     * right area. Mode 3 shows the back button, title and right text and hides the back tip and
     * right image button. Any other value changes nothing, and parts a mode does not name keep
     * their current visibility.
     */
    public void setAppearenceMode(int mode) {
        switch (mode) {
            case 1:
                backTipView.setVisibility(View.VISIBLE);
                titleView.setVisibility(View.VISIBLE);
                backButton.setVisibility(View.VISIBLE);
                rightContainer.setVisibility(View.VISIBLE);
                rightButton.setVisibility(View.VISIBLE);
                rightTextView.setVisibility(View.VISIBLE);
                break;
            case 2:
                backTipView.setVisibility(View.GONE);
                titleView.setVisibility(View.VISIBLE);
                rightContainer.setVisibility(View.GONE);
                backButton.setVisibility(View.VISIBLE);
                break;
            case 3:
                backButton.setVisibility(View.VISIBLE);
                backTipView.setVisibility(View.GONE);
                rightTextView.setVisibility(View.VISIBLE);
                titleView.setVisibility(View.VISIBLE);
                rightButton.setVisibility(View.GONE);
            default:
        }
    }

}
