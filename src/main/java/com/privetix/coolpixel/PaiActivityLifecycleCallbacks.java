/*
 * Feeds the Android activity lifecycle into Umeng's MobclickAgent for whichever Application
 * registers it; of the seven callbacks, only resume and pause have a body.
 */
package com.privetix.coolpixel;

import android.app.Activity;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;

/**
 * Reports each screen's visible time to Umeng statistics: resumed and paused.
 */
public class PaiActivityLifecycleCallbacks implements android.app.Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Runs on every resume, including each return from another screen, so one activity can be
        // counted as several visits.
        MobclickAgent.onResume(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Closes the visit opened by the matching onResume; Android pauses one activity before the
        // next one resumes, so visits do not overlap.
        MobclickAgent.onPause(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
