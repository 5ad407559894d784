/*
 * Stacks a resizable header, a middle area and a content area in one vertical column, and lets a
 * vertical drag change the header's height between a minimum and a maximum. The outer view never
 * intercepts touches itself. Its onInterceptTouchEvent reads each gesture, resizes the header
 * through setCurrentHeaderHeight and sets the shared intercepting flag. The three inner containers
 * return that flag from their own onInterceptTouchEvent, so the one holding the gesture takes it
 * from its children. On release the header snaps to fully collapsed or expanded through a
 * CountDownTimer animation, and each accepted height change goes to the optional listener.
 */
package com.privetix.framework.ui.headerScrollView;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.privetix.aplibrary.R;

/**
 * 头部高度可随竖直拖动在最小与最大高度之间变化, 下方依次为中部区域和内容区
 */
public class HeaderScrollView extends FrameLayout
{
    /** 头部高度 */
    private int currentHeight = 200;
    /** 头部最大高度 */
    private int maxHeight = 200;
    /** 头部最小高度*/
    private int minHeight = 0;

    /** 头部展开/收起动画时长,单位毫秒 */
    int duration = 200;

    /** 子容器是否拦截触摸事件 */
    private boolean intercepting = false;

    /** 是否能够滑动头部 */
    private boolean canScrollHeader = true;

    /** 头部区 */
    private Container container;
    /** 中部区域 */
    private MiddleContentContainer middleContainer;
    /** 内容区 */
    private ContentContainer contentContainer;
    /** 内容区中的可滚动视图 */
    private IScrollableView scrollableView;
    /**
     * Last started collapse/expand animation; it is set back to null only when one runs to its
     * end.
     */
    CountDownTimer timer;

    /** scrollableView 对应的 View */
    private View scrollableViewAsView;
    private IOnHearderHeightChangedListnenr listener;

    /**
     * Per-gesture state taken at ACTION_DOWN. dragging turns true once the finger has moved 10 px.
     * downY is the raw screen Y of the down event. The rest record the content's top state, where
     * the touch began, the header's limit flags and its starting height.
     */
    private boolean dragging;
    private float downY;
    private boolean scrollableAtTop;
    private boolean touchBelowScrollTop;
    private boolean headerAtMax;
    private boolean headerAtMin;
    private int startHeight;

    /**
     * Reads the height limits in pixels and the animation length from layout attributes, then
     * builds the child layout. Every other constructor chains here, so the field initializers for
     * heights and duration are always replaced.
     */
    public HeaderScrollView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.HeaderScrollView);

        maxHeight = t.getDimensionPixelSize(R.styleable.HeaderScrollView_header_max_height, 200); // default is 200
        minHeight = t.getDimensionPixelSize(R.styleable.HeaderScrollView_header_min_height, 0); // default is 0
        // Without the attribute an animation lasts 1000 ms, not the 200 given at the field.
        duration = t.getInt(R.styleable.HeaderScrollView_header_duration, 1000);
        t.recycle();

        currentHeight = maxHeight;

        initViews();
    }

    public HeaderScrollView(Context context)
    {
        this(context, null, 0);
    }

    public HeaderScrollView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    /**
     * Builds one vertical LinearLayout filling this view, holding the header, the middle area and
     * the content area in that order.
     */
    private void initViews()
    {
        LinearLayout wrapper = new LinearLayout(getContext());
        wrapper.setOrientation(LinearLayout.VERTICAL);
        addView(wrapper, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        // header content
        container = new Container(getContext());
        wrapper.addView(container, LayoutParams.MATCH_PARENT, maxHeight);

        // middle content
        middleContainer = new MiddleContentContainer(getContext());
        wrapper.addView(middleContainer, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // scrollable content
        contentContainer = new ContentContainer(getContext());
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // MATCH_PARENT in the vertical wrapper gives the content the height left below header and
        // middle area, so it grows as the header shrinks.
        wrapper.addView(contentContainer, p);
    }

    /**
     * Get the container view
     */
    public ViewGroup getContentContainer()
    {
        return contentContainer;
    }

    /**
     * Get the middle content container
     */
    public ViewGroup getMiddleContentContainer()
    {
        return middleContainer;
    }

    /**
     * Get the maximum header view height
     */
    public int getMaxHeaderHeight()
    {
        return maxHeight;
    }

    /**
     * Set the maximum header view height
     */
    public void setMaxHeaderHeight(int maxHeight)
    {
        // Ignores values not above the minimum and unchanged values; only lowers the current
        // height, to the new limit, never raises it.
        if (maxHeight > minHeight && this.maxHeight != maxHeight)
        {
            this.maxHeight = maxHeight;
            if (currentHeight > this.maxHeight)
                setCurrentHeaderHeight(this.maxHeight);
        }
    }

    /**
     * Get the minimum header view height
     */
    public int getMinHeaderHeight()
    {
        return minHeight;
    }

    /**
     * Set the minimum header view height
     */
    public void setMinHeaderHeight(int minHeight)
    {
        // Mirror of setMaxHeaderHeight: accepts only values below the maximum and only raises a
        // current height that falls under the new limit.
        if (minHeight < maxHeight && this.minHeight != minHeight)
        {
            this.minHeight = minHeight;
            if (currentHeight < this.minHeight)
                setCurrentHeaderHeight(this.minHeight);
        }
    }

    /**
     * @return true if the current height is the minimum size
     */
    public boolean isCollapsed()
    {
        return currentHeight == minHeight;
    }

    /**
     * @return true if the current height is the maximum size
     */
    public boolean isExpanded()
    {
        return currentHeight == maxHeight;
    }

    /**
     * Collapse the header view
     */
    public void collapse()
    {
        if (!isCollapsed())
            animateHeader(true);
    }

    /**
     * Expand the header view
     */
    public void expand()
    {
        if (!isExpanded())
            animateHeader(false);
    }

    /**
     * set whether header can scroll
     */
    public void setCanScrollHeader(boolean canScrollHeader)
    {
        this.canScrollHeader = canScrollHeader;
    }

    /**
     * Moves linearly from the current height to minHeight (shrink) or maxHeight over duration ms,
     * updating about every 20 ms.
     */
    private void animateHeader(final boolean shrink)
    {
        if (timer != null)
            timer.cancel();
        final float endHeight = shrink ? minHeight : maxHeight;
        final float startHeight = currentHeight;
        // Pixels per millisecond. Example: from 200 to 0 over 200 ms gives -1, so 60 ms in the
        // height is 140.
        final float stepPerTick = (endHeight - startHeight) / duration;
        timer = new CountDownTimer(duration, 20)
        {

            @Override
            public void onTick(long millisUntilFinished)
            {
                long tick = duration - millisUntilFinished;
                setCurrentHeaderHeight((int) (tick * stepPerTick + startHeight));
            }

            @Override
            public void onFinish()
            {
                // Ticks can stop short of the end, so the exact end height is set here, which
                // keeps isCollapsed and isExpanded exact.
                setCurrentHeaderHeight((int) endHeight);
                timer = null;
            }
        };
        timer.start();
    }


    public void setHeaderDuration(int duration)
    {
        this.duration = duration;
    }

    /**
     * Sets the height without clamping: values outside [minHeight, maxHeight] and the current
     * value are dropped silently, so callers clamp first. An accepted value relays out the header
     * through its LinearLayout params and then notifies the listener.
     */
    public void setCurrentHeaderHeight(int height)
    {
        if(height > maxHeight || height < minHeight || currentHeight == height)
        {
            return;
        }
        currentHeight = height;
        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) container.getLayoutParams();
        p.height = currentHeight;
        container.setLayoutParams(p);

        if (listener != null)
            listener.onHeaderHeightChanged(currentHeight);
    }

    /**
     * The argument must also be a View, as it is cast to one for the screen position check at
     * ACTION_DOWN; null turns that check off and treats content as at its top.
     */
    public void setScrollableView(IScrollableView scrollableView)
    {
        this.scrollableView = scrollableView;
        if(scrollableView != null)
        {
            this.scrollableViewAsView = (View) scrollableView;
        }
        else
        {
            this.scrollableViewAsView = null;
        }
    }

    public void setOnHearderHeightChangedListnenr(IOnHearderHeightChangedListnenr l)
    {
        this.listener = l;
    }

    /**
     *  跟随手势滚动头部，并且当滚动头部到minHeight后会放行事件
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        // With header scrolling off the flag stays false, so no container intercepts and children
        // get every touch.
        if(!canScrollHeader)
        {
            intercepting = false;
        }
        else
        {
            switch (ev.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                {
                    // A running collapse or expand animation stops, so only the finger sets the height.
                    if (timer != null)
                        timer.cancel();
                    downY = ev.getRawY();
                    dragging = false;
                    if (scrollableView != null)
                    {
                        int[] location = new int[2];
                        scrollableViewAsView.getLocationOnScreen(location);
                        // Both values are screen coordinates, so this is true when the finger went
                        // down below the scrollable view's top edge.
                        touchBelowScrollTop = downY > location[1];
                        // Sampled once per gesture; content reaching its top mid-drag does not
                        // hand the drag to the header before the next touch.
                        scrollableAtTop = scrollableView.isAtTop();
                    }
                    else
                    {
                        touchBelowScrollTop = false;
                        scrollableAtTop = true;
                    }
                    // Drag heights are measured from this height, and the two limit flags decide
                    // whether the drag is taken from the children.
                    startHeight = currentHeight;
                    headerAtMax = isExpanded();
                    headerAtMin = isCollapsed();
                    break;
                }
                case MotionEvent.ACTION_MOVE:
                {
                    if(!dragging)
                    {
                        // A move under 10 px from the down point is not yet a drag, so children
                        // keep the touch. Once past it, dragging stays true for the gesture and
                        // the header follows the whole distance, slop included.
                        if (Math.abs(ev.getRawY() - downY) < 10)
                        {
                            intercepting = false;
                            return false;
                        }
                        dragging = true;
                    }
                    if (ev.getRawY() < downY)
                    {
                        // being dragged up
                        if (touchBelowScrollTop && !scrollableAtTop)
                        {
                            // On content scrolled away from its top, drags in either direction
                            // stay with the content.
                            intercepting = false;
                            return false;
                        }
                        // Example: header 200 at down, finger from screen Y 500 to 440 gives 140;
                        // the clamp keeps it at or above minHeight.
                        int dragHeight = (int) (startHeight + ev.getRawY() - downY);
                        if (dragHeight < minHeight)
                            dragHeight = minHeight;
                        setCurrentHeaderHeight(dragHeight);
                        // If the header could still shrink at down, the containers now intercept,
                        // cancelling their children's touch. A header already collapsed at down
                        // falls through and clears the flag, so upward drags scroll the content.
                        if (!headerAtMin)
                        {
                            intercepting = true;
                            return false;
                        }
                    } else if (ev.getRawY() > downY)
                    {
                        // being dragged down
                        if (touchBelowScrollTop && !scrollableAtTop)
                        {
                            intercepting = false;
                            return false;
                        }
                        int dragHeight = (int) (startHeight + ev.getRawY() - downY);
                        if (dragHeight > maxHeight)
                            dragHeight = maxHeight;
                        setCurrentHeaderHeight(dragHeight);
                        // Likewise, a header fully expanded at down leaves downward drags to the
                        // children.
                        if (!headerAtMax)
                        {
                            intercepting = true;
                            return false;
                        }
                    }
                    break;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                {
                    // Midpoint between min and max. `>>` binds looser than `-`, so this is min +
                    // (max-min)/2; for 0 and 200 that is 100. A header released below it collapses,
                    // otherwise it expands; a drag that only scrolled the content leaves it as it was.
                    int threshold = minHeight + (maxHeight - minHeight >> 1);
                    if (currentHeight < threshold)
                        collapse();
                    else
                        expand();
                    break;
                }
            }
            // Every path that did not return early clears the flag, so it stays true only until
            // the next event that reaches here.
            intercepting = false;
        }
        // Always false: this view never takes the gesture; the containers act on the flag instead.
        return false;
    }


    /**
     * Header container. It and the two below return the outer flag, which is set first because the
     * outer onInterceptTouchEvent runs before the event reaches them.
     */
    private class Container extends FrameLayout
    {
        public Container(Context context)
        {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev)
        {
            return intercepting;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event)
        {
            switch (event.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                    // Claiming ACTION_DOWN keeps the gesture routed through this container, so
                    // later moves still pass the outer onInterceptTouchEvent even when nothing
                    // inside took the down.
                    return true;
                default:
                    return super.onTouchEvent(event);
            }
        }
    }

    private class MiddleContentContainer extends FrameLayout
    {
        public MiddleContentContainer(Context context)
        {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev)
        {
            return intercepting;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event)
        {
            switch (event.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                    return true;
                default:
                    return super.onTouchEvent(event);
            }
        }
    }

    private class ContentContainer extends LinearLayout
    {
        public ContentContainer(Context context)
        {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev)
        {
            return intercepting;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event)
        {
            switch (event.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                    return true;
                default:
                    return super.onTouchEvent(event);
            }
        }
    }

    /**
     * Interface for callback classes who wish to be notified about the header's height change
     */
    public static interface IOnHearderHeightChangedListnenr
    {
        /**
         * Receives the new height in pixels after each accepted change, animation ticks included.
         */
        public void onHeaderHeightChanged(int currentHeight);
    }
}
