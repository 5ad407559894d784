/*
 * Defines an ImageButton that toggles between two images as a Checkable and keeps its image
 * upright as the device turns. The orientation sensor's angle is bucketed into quarter turns and
 * passed to setOrientation. setOrientation records a target angle, picks the shorter direction,
 * and sets an end time. onDraw then moves the drawn angle toward the target at 360 degrees per
 * second, redrawing itself each frame, and paints the drawable rotated about the centre of the
 * padded area.
 */
package com.privetix.framework.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Checkable;
import android.widget.ImageButton;

import com.privetix.aplibrary.R;

public class GravityButton extends ImageButton implements Checkable {
	
	/**
	 * All angles are in degrees. baseOrientation is the display rotation expressed on the sensor's
	 * scale, current is the angle drawn now, and target is the angle being animated toward.
	 */
	private int baseOrientation = 0;
    private int currentOrientation = 0;
    int targetOrientation = 0;
    private int animStartAngle = 0;
    private long animStartTime = 0;
    private long animEndTime = 0;
    private boolean clockwise = false;
    private boolean orientationLocked = false;
    private boolean checked = false;
    
    private Drawable deselectedDrawable;
    private Drawable checkedDrawable;
    
    WindowManager windowManager;
	
	OrientationEventListener orientationListener;

	public GravityButton(Context context) {
		this(context, null);
	}
	
	public GravityButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GravityButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GravityButton);
		checkedDrawable = a.getDrawable(R.styleable.GravityButton_imageChecked);
		deselectedDrawable = getDrawable();
		TypedArray b = context.obtainStyledAttributes(attrs, R.styleable.GravityButton);
		// setChecked only acts on a change of state. With isChecked false nothing happens; with
		// true but no imageChecked drawable, the src image stays.
		setChecked(b.getBoolean(R.styleable.GravityButton_isChecked, false));
		a.recycle();
		b.recycle();

		//获得 WindowManager
        this.windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            //获取屏幕方向, 设置基础方向
            int rotation = this.windowManager.getDefaultDisplay().getRotation();
            // Maps display rotation onto the sensor's scale (90 becomes 270, 270 becomes 90).
            // Because current starts equal to base, onDraw first draws the image unrotated.
            switch (rotation) {
                case Surface.ROTATION_0: {
                    baseOrientation = 0;
                    break;
                }
                case Surface.ROTATION_90: {
                    baseOrientation = 270;
                    break;
                }
                case Surface.ROTATION_180: {
                    baseOrientation = 180;
                    break;
                }
                case Surface.ROTATION_270: {
                     baseOrientation = 90;
                    break;
                }
            }

            currentOrientation = baseOrientation;
            this.targetOrientation = currentOrientation;
            
            //OrientationEventListener
            this.orientationListener = new OrientationEventListener(context) {
                @Override
                public void onOrientationChanged(int orientation) {
                    // Each reading goes to the nearest quarter turn: 44 and 316 give 0, and 100
                    // gives 90. ORIENTATION_UNKNOWN (-1) gives 0, and so does exactly 315, because
                    // no branch matches it.
                    int newOrientation = 0;
                    if (orientation < 45 || orientation > 315) {
                        newOrientation = 0;
                    } else if (orientation >= 45 && orientation < 135) {
                        newOrientation = 90;
                    } else if (orientation >= 135 && orientation < 225) {
                        newOrientation = 180;
                    } else if (orientation >= 225 && orientation < 315) {
                        newOrientation = 270;
                    }
                    // Only a change of bucket restarts the animation, so jitter within one quarter
                    // turn does not.
                    if (GravityButton.this.targetOrientation != newOrientation) {
                        GravityButton.this.setOrientation(newOrientation);
                    }
                }
            };
            if (this.orientationListener.canDetectOrientation()) {
                this.orientationListener.enable();
            }
        }
	}
	
	// The sensor is watched only while the button is in a window, so a closed screen releases it.
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (orientationListener != null && orientationListener.canDetectOrientation())
			orientationListener.enable();
	}

	@Override
	protected void onDetachedFromWindow() {
		if (orientationListener != null)
			orientationListener.disable();
		super.onDetachedFromWindow();
	}
	
	@Override
	public boolean performClick() {
		return super.performClick();
	}
	
	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        //绘制旋转动画
        if (targetOrientation != currentOrientation && !orientationLocked) {
            long animTime = AnimationUtils.currentAnimationTimeMillis();
            //若超过动画结束时间则不在旋转, 直接指向目标方向
            if (animTime > animEndTime) {
                currentOrientation = targetOrientation;
            } else {
                int time = (int) (animTime - animStartTime);
                //计算角度
                if (clockwise) {
                    currentOrientation = animStartAngle + (time * 360 / 1000);
                } else {
                    currentOrientation = animStartAngle - (time * 360 / 1000);
                }
                //负角度修正到 0-360
                if (currentOrientation < 0) {
                    currentOrientation = 360 + currentOrientation;
                }
            }
            invalidate();//刷新界面
        }

        // Draws the drawable by hand, centred in the padded area and rotated around that centre;
        // the ImageView's own drawing is skipped. A button with no image draws nothing.
        if (drawable == null) {
            return;
        }
        Rect bounds = drawable.getBounds();
        int w = bounds.right - bounds.left;
        int h = bounds.bottom - bounds.top;

        if (w == 0 || h == 0) {
            return; // nothing to draw
        }

        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();

        // Saving and restoring the canvas keeps this translate and rotate from affecting later
        // drawing.
        int restoreCount = canvas.save();

        int drawableWidth = getWidth() - paddingLeft - paddingRight;
        int drawableHeight = getHeight() - paddingTop - paddingBottom;

        // Moves the origin to the centre of the padded area and rotates there. It then shifts back
        // by half the drawable's bounds so the image sits centred on that point.
        canvas.translate(paddingLeft + drawableWidth / 2, paddingTop + drawableHeight / 2);
        canvas.rotate(-(currentOrientation - baseOrientation)); //(旋转坐标系,所以使用负方向)
        canvas.translate(-w / 2, -h / 2);

        drawable.draw(canvas);

        canvas.restoreToCount(restoreCount);
    }
	
	public int getOrientation() {
        return currentOrientation;
    }

    /**
     * Takes the shorter way round. Going from 270 to target 0 gives -270, corrected to +90, which
     * runs clockwise for 90*1000/360 = 250 ms.
     */
    public void setOrientation(int orientation) {
        orientation = orientation % 360;
        this.targetOrientation = orientation;
        // When locked, the angle jumps at once, degree becomes 0, and onDraw skips the animation.
        if (orientationLocked) {
            currentOrientation = orientation;
        }
        animStartAngle = currentOrientation;
        animStartTime = AnimationUtils.currentAnimationTimeMillis();
        //计算动画执行的时间
        int degree = (targetOrientation - animStartAngle);
        if (degree >= 0) {
            if (degree > 180) {
                degree = degree - 360;
            }
        } else { // degree < 0
            if (degree < -180) {
                degree = degree + 360;
            }
        }
        long duration = (Math.abs(degree) * 1000 / 360);
        animEndTime = animStartTime + duration;

        // A turn of exactly 180 runs clockwise, while -180 stays counter-clockwise.
        clockwise = degree > 0 ? true : false;

        invalidate(); //刷新界面
    }
    
    /**
     * Replaces the unchecked image. It shows at once only while the button is unchecked; otherwise
     * it appears on the next setChecked(false).
     */
    public void setSrc(int imgId){
    	deselectedDrawable = getContext().getResources().getDrawable(imgId);
    	if (!isChecked()){
    		setImageResource(imgId);
    		invalidate();
    	}
    }
    
    public void setSrcChecked(int imgId){
		checkedDrawable = getContext().getResources().getDrawable(imgId);
		if (isChecked()){
			setImageResource(imgId);
    		invalidate();
		}
	}

	@Override
	public void setChecked(boolean checked) {
		// When checking with no checked drawable, the current image is kept.
		if(this.checked != checked){
			this.checked = checked;
			if (this.checked) {
				if (checkedDrawable != null)
					setImageDrawable(checkedDrawable);
			} else
				setImageDrawable(deselectedDrawable);
			invalidate();
		}
	}

	@Override
	public boolean isChecked() {
		return checked;
	}

	@Override
	public void toggle() {
		setChecked(!checked);
	}
	
}
