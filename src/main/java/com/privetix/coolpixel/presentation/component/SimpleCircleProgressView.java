/*
 * Draws a filled circle with a stroked arc on top whose length shrinks as progress grows.
 * onMeasure squares the view and sets the radius, setProgress recomputes the arc angles and
 * requests a redraw, and onDraw paints both shapes from those shared fields. Every constructor
 * builds the two paints from colour resources.
 */
package com.privetix.coolpixel.presentation.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.privetix.coolpixel.R;

public class SimpleCircleProgressView extends View {
	/**
	 * Angles are in degrees as Canvas.drawArc takes them: 270 is the top of the circle and a
	 * positive sweep runs clockwise, so the defaults draw the whole ring.
	 */
	int startAngle = 270;
	int sweepAngle = 360;

	private int radius;

	private int progress;

	private int fillColor;

	private int strokeColor;

	private int strokeWidth;

	private Paint fillPaint;

	private Paint strokePaint;

	private Context context;

	public SimpleCircleProgressView(Context context) {
		super(context);

		this.context = context;

		initPaints();
	}

	public SimpleCircleProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;

		initPaints();
	}

	public SimpleCircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		this.context = context;

		initPaints();
	}

	public void setProgress(int progress) {
		this.progress = progress;

		// Progress counts degrees used up from the top. For progress 90 the arc starts at 0, the
		// right side, and sweeps 270 back to the top. At 360 or more the sweep is clamped to 0 and
		// no arc is drawn.
		startAngle = (270 + progress) % 360;
		sweepAngle = 360 - progress;
		if (sweepAngle <= 0) {
			sweepAngle = 0;
		}
		invalidate();
	}

	public int getProgress() {
		return progress;
	}

	private void initPaints() {
		strokeColor = ContextCompat.getColor(context, R.color.progress_stroke);
		fillColor = ContextCompat.getColor(context, R.color.progress_fill);

		strokeWidth = 5;

		strokePaint = new Paint();
		strokePaint.setColor(strokeColor);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(strokeWidth);
		strokePaint.setAntiAlias(true);

		fillPaint = new Paint();
		fillPaint.setColor(fillColor);
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setAntiAlias(true);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		final int widthSize = getMeasuredWidth();
		final int heightSize = getMeasuredHeight();

		final int paddedWidth = widthSize - getPaddingLeft() - getPaddingRight();
		final int paddedHeight = heightSize - getPaddingTop() - getPaddingBottom();

		final int squaredEdgeWidth = paddedWidth > paddedHeight ? paddedHeight : paddedWidth;

		// The stroke width is subtracted to keep the ring inside the square. For a 100×80 view
		// with no padding, the edge is 80, the radius 35, and the view is measured as 80×80.
		radius =  squaredEdgeWidth / 2 - strokeWidth;

		setMeasuredDimension(getPaddingLeft() + squaredEdgeWidth + getPaddingRight(), getPaddingTop() + squaredEdgeWidth + getPaddingBottom());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		Point center = new Point(getWidth() / 2, getHeight() / 2);

		canvas.drawCircle(center.x, center.y, radius, fillPaint);

		canvas.drawArc(new RectF(center.x - radius, center.y - radius, center.x + radius, center.y + radius), startAngle, sweepAngle, false, strokePaint);
	}

}
