/*
 * Shows a given view as a full-screen overlay built on an AlertDialog. Builder collects the
 * options, and create() passes them to a new PopView and then resets the builder. show() builds
 * the dialog on its first call and only re-shows it on later calls. The dialog's window is
 * stretched to the whole screen. Its content is replaced by a RelativeLayout that draws the
 * background and positions the content view by gravity. Hiding always goes through cancel, so
 * dismiss(), the back key and background taps each end in the IOnHidenListener callback.
 */
package com.privetix.framework.tools.popview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.privetix.framework.tools.popview.interf.IOnHidenListener;

public class PopView{
	private Activity activity;
	private Context context;
	private View contentView;
	private AlertDialog dialog;
	IOnHidenListener onHidenListener;
	
	private int gravity = Gravity.CENTER;
	private boolean dismissOnClick = false;
	private boolean cancelable = false;
	/**
	 * The background source is chosen in this order: drawable first, then resource id (used only
	 * when above zero), then color. The value -1 means no resource.
	 */
	private int backgroundResId = -1;
	private int backgroundColor = 0xB2000000;
	private Drawable backgroundDrawable;
	private int contentWidth = LayoutParams.WRAP_CONTENT;
	private int contentHeight = LayoutParams.WRAP_CONTENT;
	private boolean editable=false;
	
	private PopView(){}
	
	private PopView(Activity activity,Context context,View contentView,
			IOnHidenListener onHidenListener,boolean dismissOnClick,boolean cancelable,int gravity,Drawable backgroundDrawable,int backgroundResId,int
			backgroundColor,int contentWidth,int contentHeight,boolean editable){
		this.activity=activity;
		this.context = context;
		this.contentView = contentView;
		this.onHidenListener = onHidenListener;
		this.cancelable = cancelable;
		this.dismissOnClick = dismissOnClick;
		this.gravity = gravity;
		this.backgroundDrawable = backgroundDrawable;
		this.backgroundResId = backgroundResId;
		this.backgroundColor = backgroundColor;
		this.contentWidth = contentWidth;
		this.contentHeight = contentHeight;
		this.editable=editable;
	}
	
	public PopView show(){
		// After the first call, the dialog, its container and every option are kept as they are,
		// so a later call only shows the same window again.
		if(dialog!=null){
			dialog.show();
		}else{
			dialog=new AlertDialog.Builder(activity).create();
			// Giving the AlertDialog a text-input view before it is shown lets its window accept
			// the soft keyboard. The container set later replaces the EditText on screen.
			if(editable){//如果可编辑
				dialog.setView(new EditText(context));
			}
			Window win =dialog.getWindow();
			win.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			// show() must come before setContentView, because the AlertDialog installs its own
			// layout while showing. Set any earlier, the container would be replaced by that
			// layout.
			dialog.show();
			RelativeLayout container = new RelativeLayout(context);
			// Making the container clickable means taps on the background are consumed even when
			// they do not close the popup.
			container.setClickable(true);
			container.setGravity(gravity);
			if(backgroundDrawable!=null){
				container.setBackgroundDrawable(backgroundDrawable);
			}else if(backgroundResId>0){
				container.setBackgroundResource(backgroundResId);
			}else{
				container.setBackgroundColor(backgroundColor);
			}
			if(dismissOnClick){
				container.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
					}
				});
	        }
	        // The content view must not already have a parent, because addView throws if it does.
	        // One view therefore cannot back two PopViews.
	        if (contentView != null) {
	            container.addView(contentView,contentWidth,contentHeight);
	        }
	        // Copies the activity's fullscreen flag to the popup window when the bitwise test
	        // finds that flag among the activity's set flags.
	        int flag=activity.getWindow().getAttributes().flags; 	
	        if((flag & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN){	
	        	win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	        }	
	        win.setContentView(container);  
	        // The window fills the screen and its dim is turned off, so the container's own
	        // background is the only shading behind the content.
	        WindowManager.LayoutParams params = win.getAttributes();
	        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
	        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
	        params.dimAmount = 0;
	        win.setAttributes(params);
	        // cancelable only governs the back key here. dismiss() still cancels programmatically
	        // when cancelable is false.
	        dialog.setCancelable(cancelable);
	        dialog.setOnCancelListener(new DialogInterface.OnCancelListener(){
	            @Override
	            public void onCancel(DialogInterface dialog) {
	                if (onHidenListener != null) {
	                	onHidenListener.onHiden();
	                }
	            }
	        });
		}
		return this;
	}
	
	/**
	 * Does nothing before the first show(). It cancels rather than dismisses, so the hide callback
	 * runs and the same dialog can be shown again later.
	 */
	public void dismiss(){
		if(dialog!=null){
			dialog.cancel();
		}
	}
	
	/**
	 * The three background setters exclude each other: each one clears the other two, so whichever
	 * is called last decides the background.
	 */
	public static class Builder{
		
		private View contentView;
		private int layoutResId = 0;
		
		private IOnHidenListener onHidenListener;
		
		private boolean dismissOnClick = false;
		private boolean cancelable = false;
		private int gravity = Gravity.CENTER;
		private boolean editable=false;

		private Drawable backgroundDrawable;
		private int backgroundResId = -1;
		private int backgroundColor = 0xB2000000;

		private int contentWidth = LayoutParams.WRAP_CONTENT;
		private int contentHeight = LayoutParams.WRAP_CONTENT;

		@SuppressLint("InflateParams")
		public PopView create(Activity activity,Context context) {
			// A content view set directly takes precedence. A layout id is inflated only when it
			// is above zero and with no parent, so the root's layout attributes are dropped and
			// contentWidth and contentHeight apply instead.
			if (contentView == null && layoutResId > 0) {
				contentView = LayoutInflater.from(context).cloneInContext(context).inflate(layoutResId, null, false);
			}
			PopView popView= new PopView(activity,context, contentView, onHidenListener, dismissOnClick,
					cancelable, gravity, backgroundDrawable, backgroundResId,
					backgroundColor, contentWidth, contentHeight,editable);
			// Every create returns the builder to defaults, so the builder cannot be reused for a
			// second popup without repeating the setters.
			reset();
			return popView;
		}
		
		public Builder contentView(View contentView) {
			this.contentView = contentView;
			return this;
		}

		public Builder dismissOnClick(boolean beClick) {
			this.dismissOnClick = beClick;
			return this;
		}

		public Builder cancelable(boolean cancelable) {
			this.cancelable = cancelable;
			return this;
		}

		public Builder onHidenListener(IOnHidenListener onHidenListener) {
			this.onHidenListener = onHidenListener;
			return this;
		}

		public Builder gravity(int gravity) {
			this.gravity = gravity;
			return this;
		}

		/**
		 * This also clears the resource id and makes the color TRANSPARENT. So
		 * backgroundDrawable(null) leaves show() with no drawable and id -1, and it falls through
		 * to a transparent background.
		 */
		public Builder backgroundDrawable(Drawable drawable) {
			this.backgroundResId = -1;
			this.backgroundDrawable = drawable;
			this.backgroundColor = Color.TRANSPARENT;
			return this;
		}

		public Builder backgroundResId(int backgroundResId) {
			this.backgroundResId = backgroundResId;
			this.backgroundDrawable = null;
			this.backgroundColor = Color.TRANSPARENT;
			return this;
		}

		public Builder backgroundColor(int backgroundColor) {
			this.backgroundColor = backgroundColor;
			this.backgroundDrawable = null;
			this.backgroundResId = -1;
			return this;
		}

		public Builder contentWidth(int contentWidth) {
			this.contentWidth = contentWidth;
			return this;
		}

		public Builder contentHeight(int contentHeight) {
			this.contentHeight = contentHeight;
			return this;
		}
		
		public Builder editable(boolean edit){
			this.editable=edit;
			return this;
		}

		private Builder reset() {
			this.contentView = null;
			this.layoutResId = 0;
			this.onHidenListener = null;
			this.dismissOnClick = false;
			this.cancelable = false;
			this.gravity = Gravity.CENTER;
			this.backgroundDrawable = null;
			this.backgroundResId = -1;
			this.backgroundColor = 0xB2000000;
			this.contentWidth = LayoutParams.WRAP_CONTENT;
			this.contentHeight = LayoutParams.WRAP_CONTENT;
			this.editable=false;
			return this;
		}
	}
	
}
