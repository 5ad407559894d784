/*
 * Bus service that names the addon directory and the container activities, and keeps a foreground
 * notification up. main reads the app name from the "PaidashiAddon.apk" settings and builds the
 * notification text from it. It then installs Paidashi.notificationHandler, so later notification
 * events reach startForegroundNotification. onDestroy releases the notification helper if main
 * created one.
 */
package com.privetix.paidashisdk;

import android.annotation.TargetApi;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.privetix.hostsdk.api.PrivetixBusService;
import com.privetix.paidashisdk.notificationcontroller.NotificationInstanceHandler;
import com.privetix.protocol.paidashi.event.NotificationRecorderBarEvent;

import java.util.HashMap;

public class BusService extends PrivetixBusService {

	final String tag = "info--BusService";
	private NotificationInstanceHandler notificationInstanceHandler;

	public BusService() {
		super();
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public String getAddonApkDirName() {
		// Matches the directory in the update path used by Paidashi.checkUpdate.
		return "paidashi";
	}

	@Override
	public String[] getContainerActivityNames() {
		return new String[] { AdoonContainerAcitivity.class.getName(), AddonContainerTranAcitivity.class.getName(),
				AdoonContainerAcitivitySingleTask1.class.getName(), AdoonContainerAcitivitySingleTask2.class.getName(),
				AdoonContainerAcitivitySingleTask3.class.getName(),
				AddonContainerTranAcitivitySingleInstance.class.getName(), };
	}

	@TargetApi(Build.VERSION_CODES.ECLAIR)
	@Override
	protected void main(HashMap<String, Bundle> addonSettingBundles) {
		// Stays empty when there is no addon entry, and an empty name selects the fixed fallback
		// text below.
		String client = "";
		if (addonSettingBundles.get("PaidashiAddon.apk") != null) {
			client = addonSettingBundles.get("PaidashiAddon.apk")
					.getString("paidashisdk.appname");
		}
		String notificationTips;
		// Only the default app name gets the formatted resource string; any other name, or none,
		// gets the fixed text.
		if (client.equals("拍大师")) {
			notificationTips = getString(R.string.paidashisdk_noti_tips, client);
		} else {
			notificationTips = "本进程为录屏功能必需，请勿关闭";
		}
		// Must exist before notificationHandler is installed, because startForegroundNotification
		// calls into it.
		notificationInstanceHandler = new NotificationInstanceHandler(getApplication());
		notificationInstanceHandler.setTitleAndText(client, notificationTips);
		Paidashi.notificationHandler = new Paidashi.INotificationHandler() {

			@Override
			public void onNotificationBar(NotificationRecorderBarEvent event) {
				startForegroundNotification(event);
			}
		};

		SharedPreferences preferences = getSharedPreferences("appData", Context.MODE_PRIVATE);
		int userNormalStart = preferences.getInt("UserNormalStart", 0);
		// A stored UserNormalStart of 1 starts the foreground notification at once with a
		// "hide_bar" event; 0 or a missing key waits for an event instead.
		if (userNormalStart == 1) {
			startForegroundNotification(new NotificationRecorderBarEvent("hide_bar"));
		}
	}

	final void startForegroundNotification(NotificationRecorderBarEvent event) {
		Notification notification = notificationInstanceHandler.createNotification(event);
		if (notification != null) {
			Log.e("推送服务", "启动了服务");
		}
		// The string resource id doubles as the notification id, so every call reuses one id and a
		// later event replaces the notification on screen.
		startForeground(R.string.paidashisdk_noti_tips, notification);
	}

	@Override
	public void onDestroy() {
		// Null when main never ran.
		if (notificationInstanceHandler != null) {
			notificationInstanceHandler.release();
		}
		super.onDestroy();
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return true;

	}
}
