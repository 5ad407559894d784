/*
 * Shows a share sheet built from the ShareData parcel passed in the intent extra "data".
 * PaiShareView is started with that data and told whether to share only the link, and an optional
 * action button opens the share's target URL in a web view activity through Paidashi. Tapping the
 * container, the close button or the action button finishes the screen.
 */
package com.privetix.coolpixel.presentation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.privetix.coolpixel.presentation.component.PaiShareView;
import com.privetix.framework.utils.StringUtil;
import com.privetix.paidashisdk.Paidashi;
import com.privetix.protocol.paidashi.data.ShareData;
import com.privetix.coolpixel.R;

public class PaiShareActivity extends PaiBaseActivity {

	PaiShareView	shareView;
	Button			shareButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pai_share_activity);
		shareView = (PaiShareView) findViewById(R.id.share_wrapper);
		shareButton = (Button) findViewById(R.id.default_btn);
		final ShareData shareData = (ShareData) getIntent().getParcelableExtra("data");
		shareView.start(this, shareData);
		shareView.shareLinkOnly = shareData.fromWebFlag;
		String yesLabel = shareData.yesLabel;
		// A null or empty yesLabel hides the button completely rather than showing it with a blank
		// label.
		if(!StringUtil.isNullOrEmpty(yesLabel))
		{
			shareButton.setText(yesLabel);
			shareButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v)
				{
					// The screen finishes before the web view launches. shareData is final so that
					// this listener can still read targetUrl after onCreate returns.
					PaiShareActivity.this.finish();
					Intent intent = new Intent();
					// The target activity is named by a class string, so it is looked up when the
					// intent is started, and Paidashi starts it as an addon activity.
					intent.setClassName(PaiShareActivity.this.getPackageName(), "com.privetix.paidashi.presentation.activity.NewWebViewActivity");
					intent.putExtra("url", shareData.targetUrl);
					Paidashi.startAddonActivity(PaiShareActivity.this.getApplication(), intent);
				}
			});
		}
		else
		{
			shareButton.setVisibility(View.GONE);
		}
		// A tap on the container dismisses the sheet, just as the close button does.
		findViewById(R.id.container).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v)
			{
				PaiShareActivity.this.finish();
			}
		});
		
		findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v)
			{
				PaiShareActivity.this.finish();
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
	}
}
