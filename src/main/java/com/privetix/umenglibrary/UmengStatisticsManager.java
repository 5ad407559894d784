package com.privetix.umenglibrary;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Umeng statistics of the add-on: its fragments are counted as pages, its events as events.
 */
public class UmengStatisticsManager {
    /**
     * Must be paired with onFragmentDestroyed under the same name, or Umeng never ends that page's
     * time.
     */
    public void onFragmentCreated(String fragment) {
        MobclickAgent.onPageStart(fragment);
    }

    public void onFragmentDestroyed(String fragment) {
        MobclickAgent.onPageEnd(fragment);
    }

    public void postEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }
}
