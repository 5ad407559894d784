/*
 * Draws a horizontal progress bar as a FrameLayout whose child bar is progress percent of the
 * view's width. Inside the bar, a container holding the progress drawable is always sized to the
 * full view, so the narrower bar clips it. The drawable is thus revealed in proportion rather than
 * squeezed. An optional centred label lies over the bar.
 */
package com.privetix.framework.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.privetix.aplibrary.R;

public class SimpleProgressBar extends FrameLayout {
	
	private FrameLayout progressBar;
	private FrameLayout progressContainer;
	private FrameLayout.LayoutParams contentParams;
	private FrameLayout.LayoutParams barParams;
	
	private TextView textView;
	
	private int progress = 0;
	
	public SimpleProgressBar(Context context){
		this(context, null);
	}
	
	public SimpleProgressBar(Context context, AttributeSet attrs){
		this(context, attrs, 0);
	}

	public SimpleProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		progressBar = new FrameLayout(context);
		// The bar starts at 50x10 pixels. Outside edit mode the constructor sets it to zero size,
		// because getWidth() is 0 before layout, and it stays that way until onSizeChanged.
		addView(progressBar, 50, 10);
		
		progressContainer = new FrameLayout(context);
		progressBar.addView(progressContainer);
		
		textView = new TextView(context);
		textView.setGravity(Gravity.CENTER);
		textView.setTextColor(Color.BLACK);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
		textView.setPadding(10, 0, 10, 0);
		addView(textView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		textView.setVisibility(View.GONE);
		
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SimpleProgressBar);
		progressContainer.setBackgroundDrawable(a.getDrawable(R.styleable.SimpleProgressBar_progress_drawable));
		a.recycle();
		
		if(isInEditMode()){
			barParams = (FrameLayout.LayoutParams) progressBar.getLayoutParams();
			barParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
			barParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
			progressBar.setLayoutParams(barParams);
		}else{
			updateBarWidth();
		}
	}
	
	public void setProgress(int progress){
		// An unchanged value skips the relayout.
		if(this.progress != progress){
			this.progress = progress;
			updateBarWidth();
		}
	}
	
	public int getProgress(){
		return progress;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		contentParams = (FrameLayout.LayoutParams) progressContainer.getLayoutParams();
		contentParams.width = getWidth();
		contentParams.height = getHeight();
		progressContainer.setLayoutParams(contentParams);
		updateBarWidth();
	}

	private void updateBarWidth() {
		int w = getWidth();
		int h = getHeight();
		// With a 400 px view, 25 gives 100 px. Values are not clamped, so 150 gives 600 px.
		w = (int) (w * (float)progress / 100);
		barParams = (FrameLayout.LayoutParams) progressBar.getLayoutParams();
		barParams.width = w;
		barParams.height = h;
		progressBar.setLayoutParams(barParams);
	}
	
	public void setText(int resId){
		// The label stays GONE until the first setText, then remains visible over the whole view.
		textView.setVisibility(VISIBLE);
		textView.setText(resId);
	}
	
	public void setText(CharSequence cs){
		textView.setVisibility(VISIBLE);
		textView.setText(cs);
	}
	
	public void setTextColor(int color){
		textView.setTextColor(color);
	}
	
	public void setTextGravity(int gravity){
		textView.setGravity(gravity);
	}
	
}
