package com.privetix.coolpixel.presentation.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.privetix.coolpixel.R;
import com.privetix.coolpixel.presentation.activity.PaiShareActivity;
import com.privetix.protocol.paidashi.data.ShareData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	@Test
	public void theShareScreenListsPlatformsTakesAChoiceAndCloses() throws Exception {
		ShareData data = new ShareData(0, "看看", "My work", "http://m.privetix.com/v/1", "", "", "video");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaiShareActivity.class).putExtra("data", data);
		PaiShareActivity screen = Robolectric.buildActivity(PaiShareActivity.class, intent).setup().get();
		assertEquals(View.GONE, screen.findViewById(R.id.default_btn).getVisibility());

		GridView grid = (GridView) screen.findViewById(R.id.gridview);
		assertEquals(6, grid.getAdapter().getCount());
		grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
		assertEquals(ShareData.PLATFORM_QQ, ((PaiShareView) screen.findViewById(R.id.share_wrapper)).shareData.platform);

		screen.findViewById(R.id.close_btn).performClick();
		assertTrue(screen.isFinishing());
	}
}
