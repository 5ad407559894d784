/*
 * Compound view that fills itself with the share-item layout and offers setters for its icon image
 * and title text.
 */
package com.privetix.coolpixel.presentation.component;

import android.content.Context;
import com.privetix.coolpixel.R;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class PaiShareViewItem extends FrameLayout {

	ImageView iconView;
	TextView titleView;

	public PaiShareViewItem(Context context) {
		super(context);
		initViews();
	}

	public PaiShareViewItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	private void initViews() {
		// Inflating with this as the root attaches the layout's children to this FrameLayout and
		// returns this, so both lookups search the new children.
		View view = inflate(getContext(), R.layout.view_share_item, this);
		this.iconView = (ImageView) view.findViewById(R.id.icon);
		this.titleView = (TextView) view.findViewById(R.id.title);
	}

	public void setImageSource(int resId) {
		iconView.setImageResource(resId);
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

}
