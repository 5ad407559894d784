/*
 * Draws a horizontal row of filled circles, one per page, painting the circle at the selected
 * index in one color and every other circle in a second color. The two- and three-argument
 * constructors read the count, spacing, radius and both colors from the PagerIndicator styleable
 * attributes and then build the two Paints. The one-argument constructor builds the Paints
 * straight from the field defaults. onMeasure sizes the content from the same radius, spacing and
 * count that onDraw steps through, so the row exactly fills the measured content area.
 * setIndicatorNum requests a new layout because the size depends on the count, while
 * setSelectedIndex only redraws.
 */
package com.privetix.coolpixel.presentation.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.privetix.coolpixel.R;

public class PagerIndicator extends View {
    /**
     * These resource colors are the fallbacks that readAttributes keeps when the XML does not set
     * the color attributes.
     */
    private int selectedColor = getResources().getColor(R.color.textHighLight);
    private int unselectedColor = getResources().getColor(R.color.subTitle);
    private int indicatorNum;
    /**
     * A radius in pixels. It stays at 6, and indicatorSpacing stays at 0, when the one-argument
     * constructor is used, because only readAttributes overrides them.
     */
    private int indicatorRadius = 6;
    private int indicatorSpacing;

    /**
     * Starts at 0, so the first circle is highlighted. It is not range-checked: an index outside
     * 0..indicatorNum-1 leaves every circle unselected.
     */
    private int selectedIndex;

    private Paint selectedPaint;
    private Paint unselectedPaint;
    
    public PagerIndicator(Context context) {
        super(context);
        initPaints();
    }

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public PagerIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }
    
    private void readAttributes(Context ctx, AttributeSet attrs) {
        // With defStyleAttr and defStyleRes both 0, values come only from the XML attributes and
        // the theme. The defStyle given to the three-argument constructor is not passed on here.
        TypedArray a  =  ctx.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.PagerIndicator,
                0, 0);
        try {
            indicatorNum = a.getInteger(R.styleable.PagerIndicator_pi_indicatorNum, 0);
            // The defaults 16 and 6 are returned unchanged when an attribute is absent, so they
            // are raw pixels, not dp.
            indicatorSpacing = a.getDimensionPixelSize(R.styleable.PagerIndicator_pi_indicatorSpacing, 16);
            indicatorRadius = a.getDimensionPixelSize(R.styleable.PagerIndicator_pi_indicatorRadius, 6);
            selectedColor = a.getColor(R.styleable.PagerIndicator_pi_selectedColor, selectedColor);
            unselectedColor = a.getColor(R.styleable.PagerIndicator_pi_unselectedColor, unselectedColor);
        } finally {
            // Recycling in finally returns the TypedArray even if a getter throws. The paints are
            // then built with whatever colors were read by that point.
            a.recycle();
            initPaints();
        }
    }

    /**
     * Must run after the colors are final, because the Paints copy the color values at this
     * moment.
     */
    private void initPaints() {
        selectedPaint = new Paint();
        selectedPaint.setColor(selectedColor);

        unselectedPaint = new Paint();
        unselectedPaint.setColor(unselectedColor);
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The desired size is the padding plus the circle row. For example, 3 circles of radius 6
        // with spacing 16 and no padding give 68 by 12.
        int w = getPaddingLeft() + getPaddingRight() + getDrawWidth();
        int h = getPaddingBottom() + getPaddingTop() + getDrawHeight();

        // resolveSizeAndState lets an EXACTLY spec override the desired size and lets an AT_MOST
        // spec cap it.
        setMeasuredDimension(resolveSizeAndState(w, widthMeasureSpec, 1),
                resolveSizeAndState(h, heightMeasureSpec, 1));
    }

    private int getDrawWidth() {
        if (indicatorNum <= 0)
            return 0;
        if (indicatorNum == 1)
            return indicatorRadius * 2;

        // Each circle adds one diameter, and each gap between neighbors adds one spacing: 3
        // circles of radius 6 with spacing 16 give 12*3 + 16*2 = 68.
        return indicatorRadius * 2 * indicatorNum + indicatorSpacing * (indicatorNum - 1);
    }

    private int getDrawHeight() {
        if (indicatorNum <= 0) {
            return 0;
        }
        return 2 * indicatorRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The first center sits one radius in from the padding, so the first circle's left edge
        // touches the padding.
        int cx = getPaddingLeft() + indicatorRadius;
        int cy = getPaddingTop() + indicatorRadius;

        for (int i = 0; i < indicatorNum; ++i) {
            if (i == selectedIndex) {
                canvas.drawCircle(cx, cy, indicatorRadius, selectedPaint);
            } else {
                canvas.drawCircle(cx, cy, indicatorRadius, unselectedPaint);
            }
            // Steps by one diameter plus the spacing, matching getDrawWidth. With radius 6 and
            // spacing 16 the centers fall at 6, 34 and 62 past the left padding.
            cx += 2 * indicatorRadius + indicatorSpacing;
        }
    }
    
    public void setSelectedIndex(int index) {
        selectedIndex = index;
        invalidate();
    }
    
    public void setIndicatorNum(int indicatorNum) {
        // The count changes the measured width, so a new measure pass is needed, not only a
        // redraw.
        this.indicatorNum = indicatorNum;
        requestLayout();
    }
}
