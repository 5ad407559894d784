/*
 * Keeps one recorder notification view and rebuilds the notification for each bar event. The
 * constructor registers a broadcast receiver for the controller action, creates one PendingIntent
 * per button command, and sets up a shared RemoteViews. Each createNotification call applies the
 * event type to that shared view, using barIdle to decide whether the recording layout must be
 * reapplied. It then formats the elapsed time and hands a clone carrying the time to
 * NotificationController. release() must be called to unregister the receiver.
 */
package com.privetix.paidashisdk.notificationcontroller;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.privetix.paidashisdk.R;
import com.privetix.protocol.paidashi.data.NotificationCommandCode;
import com.privetix.protocol.paidashi.event.NotificationRecorderBarEvent;

public class NotificationInstanceHandler {

	private Context context;
	/**
	 * Last formatted recording time. It stays "00:00" until the first recording event and is kept
	 * through idle and paused states.
	 */
	private String recordedTime = "00:00";
	private PendingIntent stopIntent;
	private PendingIntent startIntent;
	private PendingIntent pauseIntent;
	private PendingIntent resumeIntent;
	private PendingIntent captureIntent;
	private PendingIntent workIntent;
	private PendingIntent launchIntent;
	private PendingIntent openPipIntent;
	private PendingIntent closePipIntent;

	/**
	 * Listens for the same action that every button PendingIntent broadcasts.
	 */
	private BroadcastReceiverFromNot receiver;

	public NotificationInstanceHandler(Context context) {
		this.context = context;
		initNotification();
	}

	/**
	 * Every change to this view carries over into all later notifications; only clones of it are
	 * shown.
	 */
	private RemoteViews contentView;
	public String title = "拍大师";
	public String text = "本进程为录屏功能必需，请勿关闭";

	/**
	 * True means the next recording event must reapply the full recording layout: icons,
	 * visibility and click intents.
	 */
	private boolean barIdle = true;

	private void initNotification() {

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.privetix.paidashi.notification.controler");
		receiver = new BroadcastReceiverFromNot();
		// The receiver is registered on every construction, and release() unregisters it.
		context.registerReceiver(receiver, filter);

		String packageName = context.getPackageName();
		PackageManager packageManager = context.getPackageManager();
		Intent launchIntentForPackage = packageManager
				.getLaunchIntentForPackage(context.getPackageName());
		Log.d("@@@@", "main   ++" + packageName);
		// If the package has no launcher activity, launchIntent stays null and tapping the
		// notification body does nothing.
		if (launchIntentForPackage != null
				&& launchIntentForPackage.getComponent() != null) {
			String className = launchIntentForPackage.getComponent()
					.getClassName();
			ComponentName componentName = new ComponentName(packageName,
					className);
			Intent mainIntent = new Intent();
			mainIntent.setComponent(componentName);
			// FLAG_ACTIVITY_NEW_TASK is required because the activity is started from outside an
			// activity context.
			mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			mainIntent.setAction(Intent.ACTION_MAIN);
			mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			// The request code is the uptime truncated to int.
			launchIntent = PendingIntent.getActivity(context,
					(int) SystemClock.uptimeMillis(), mainIntent,
					PendingIntent.FLAG_UPDATE_CURRENT);
		}

		Intent startRecorder = new Intent(
				"com.privetix.paidashi.notification.controler");
		startRecorder.putExtra("type", NotificationCommandCode.START);
		// Each button uses its own request code from 1 to 8. PendingIntent matching ignores
		// extras, so with a shared code FLAG_UPDATE_CURRENT would overwrite the type extra and
		// every button would send the last command.
		startIntent = PendingIntent.getBroadcast(context, 1, startRecorder,
				PendingIntent.FLAG_UPDATE_CURRENT);

		Intent stopRecorder = new Intent(
				"com.privetix.paidashi.notification.controler");
		stopRecorder.putExtra("type", NotificationCommandCode.STOP);
		stopIntent = PendingIntent.getBroadcast(context, 2, stopRecorder,
				PendingIntent.FLAG_UPDATE_CURRENT);

		Intent pauseRecorder = new Intent(
				"com.privetix.paidashi.notification.controler");
		pauseRecorder.putExtra("type", NotificationCommandCode.PAUSE);
		pauseIntent = PendingIntent.getBroadcast(context, 3, pauseRecorder,
				PendingIntent.FLAG_UPDATE_CURRENT);

		Intent resumeRecorder = new Intent(
				"com.privetix.paidashi.notification.controler");
		resumeRecorder.putExtra("type", NotificationCommandCode.RESUME);
		resumeIntent = PendingIntent.getBroadcast(context, 4, resumeRecorder,
				PendingIntent.FLAG_UPDATE_CURRENT);

		Intent captureRecorder = new Intent(
				"com.privetix.paidashi.notification.controler");
		captureRecorder.putExtra("type", NotificationCommandCode.CAPTURE);
		captureIntent = PendingIntent.getBroadcast(context, 5, captureRecorder,
				PendingIntent.FLAG_UPDATE_CURRENT);

		Intent wordRecorder = new Intent(
				"com.privetix.paidashi.notification.controler");
		wordRecorder.putExtra("type", NotificationCommandCode.WORK);
		workIntent = PendingIntent.getBroadcast(context, 6, wordRecorder,
				PendingIntent.FLAG_UPDATE_CURRENT);

		//openpip
		Intent openpipRecorder = new Intent(
				"com.privetix.paidashi.notification.controler");
		openpipRecorder.putExtra("type", NotificationCommandCode.OPENPIP);
		openPipIntent = PendingIntent.getBroadcast(context, 7, openpipRecorder,
				PendingIntent.FLAG_UPDATE_CURRENT);

		//closepip
		Intent closepipRecorder = new Intent(
				"com.privetix.paidashi.notification.controler");
		closepipRecorder.putExtra("type", NotificationCommandCode.CLOSEPIP);
		closePipIntent = PendingIntent.getBroadcast(context, 8, closepipRecorder,
				PendingIntent.FLAG_UPDATE_CURRENT);

		// Initial wiring: the start/stop button sends START, the cloud button WORK and the pip
		// button OPENPIP. The toggle button gets no click intent until a recording or paused
		// event.
		contentView = new RemoteViews(packageName, R.layout.recorder_view_notification);

		contentView.setImageViewResource(R.id.not_icon, R.drawable.logo);
		contentView.setImageViewResource(R.id.not_btn_cloud,R.drawable.btn_notification_cloud);
		contentView.setOnClickPendingIntent(R.id.not_btn_cloud, workIntent);
		contentView.setImageViewResource(R.id.not_btn_start_stop, R.drawable.btn_notification_start);
		contentView.setOnClickPendingIntent(R.id.not_btn_start_stop, startIntent);
		contentView.setOnClickPendingIntent(R.id.not_btn_pip, openPipIntent);

		contentView.setTextViewText(R.id.content_title, title);
		contentView.setTextViewText(R.id.content_text, text);

	}

	private Notification updateNotification(NotificationRecorderBarEvent event) {
		
		// For example, idle, then recording at 3000, then recording at 4000: the first recording
		// event swaps in the stop and pause buttons, and the second only changes the time.
		switch (event.getType()) {
		case "show_bar_cancel":
		case "show_bar_idle":
		case "show_bar_stoped":
			// The idle group hides the toggle and timer and wires the main button back to START.
			barIdle = true;
			contentView.setViewVisibility(R.id.not_tip, View.GONE);
			contentView.setViewVisibility(R.id.not_bar,
					View.VISIBLE);
			contentView
					.setImageViewResource(R.id.not_btn_start_stop, R.drawable.btn_notification_start);
			contentView.setImageViewResource(R.id.not_btn_toggle, R.drawable.btn_notification_resume);
			contentView.setViewVisibility(R.id.not_btn_toggle, View.GONE);
			contentView.setTextViewText(R.id.not_time_recorded_tw,
					recordedTime);
			contentView.setViewVisibility(R.id.not_time_recorded_tw,
					View.GONE);

			contentView.setOnClickPendingIntent(R.id.not_btn_start_stop,
					startIntent);
			break;

		case "show_bar_recording":

			// Only the first recording event after an idle, paused or other state rebuilds the
			// layout; later ticks skip it.
			if (barIdle) {
				contentView.setViewVisibility(R.id.not_tip, View.GONE);
				contentView.setViewVisibility(R.id.not_bar,
						View.VISIBLE);
				contentView
						.setImageViewResource(R.id.not_btn_start_stop, R.drawable.btn_notification_stop);
				contentView
						.setImageViewResource(R.id.not_btn_toggle, R.drawable.btn_notification_pause);
				contentView.setViewVisibility(R.id.not_btn_toggle,
						View.VISIBLE);
				contentView.setViewVisibility(R.id.not_time_recorded_tw,
						View.VISIBLE);

				contentView.setOnClickPendingIntent(R.id.not_btn_start_stop,
						stopIntent);
				contentView.setOnClickPendingIntent(R.id.not_btn_toggle,
						pauseIntent);
			}
			barIdle = false;
			// Missing data counts as 0. For example, 65000 formats as "01:05".
			recordedTime = formatTime(event.getData() != null ?(int)event.getData():0);
			// The time goes on the copy that is shown, below, so that a tick every second does not
			// add to the shared view.

			break;

		case "show_bar_paused":
			// Setting barIdle here makes the next recording event, after a resume, rewire the
			// toggle from RESUME back to PAUSE.
			barIdle = true;
			contentView
					.setImageViewResource(R.id.not_btn_start_stop, R.drawable.btn_notification_stop); 
			contentView
					.setImageViewResource(R.id.not_btn_toggle, R.drawable.btn_notification_resume);
			contentView.setViewVisibility(R.id.not_btn_toggle, View.VISIBLE);
			// The paused view shows the time from the last recording event.
			contentView.setTextViewText(R.id.not_time_recorded_tw,recordedTime);
			contentView.setViewVisibility(R.id.not_time_recorded_tw,
					View.VISIBLE);

			contentView.setOnClickPendingIntent(R.id.not_btn_start_stop,
					stopIntent);
			contentView.setOnClickPendingIntent(R.id.not_btn_toggle,
					resumeIntent);
			break;

		case "show_bar":
			// The title and text are reapplied and the bar is shown, while the buttons keep their
			// current state.
			barIdle = true;
			contentView.setViewVisibility(R.id.not_tip, View.GONE);
			contentView.setViewVisibility(R.id.not_bar, View.VISIBLE);
			contentView.setTextViewText(R.id.content_title, title);
			contentView.setTextViewText(R.id.content_text, text);
			break;
		case "show_bar_pip":
			// The pip cases leave barIdle and the timer alone; they only flip the pip icon and its
			// click intent between open and close.
			contentView
					.setImageViewResource(R.id.not_btn_pip, R.drawable.icon_pip_pressed);
			contentView.setOnClickPendingIntent(R.id.not_btn_pip,
					closePipIntent);// 点击后关闭pip
			break;
		case "hide_bar_pip":
			contentView
					.setImageViewResource(R.id.not_btn_pip, R.drawable.icon_pip);
			contentView.setOnClickPendingIntent(R.id.not_btn_pip,
					openPipIntent);// 点击后打开pip
			break;
		default:
			// Any unknown type shows the tip and hides the control bar.
			barIdle = true;
			contentView.setViewVisibility(R.id.not_tip, View.VISIBLE);
			contentView.setViewVisibility(R.id.not_bar, View.GONE);
			break;
		}
		RemoteViews shownView = contentView.clone();
		shownView.setTextViewText(R.id.not_time_recorded_tw, recordedTime);
		// launchIntent may be null here, as set up in initNotification.
		return NotificationController.buildNotification(context, shownView,
				launchIntent);
	}

	public Notification createNotification(NotificationRecorderBarEvent event) {
		return updateNotification(event);
	}

	/**
	 * Calling this twice throws IllegalArgumentException, since the receiver is no longer
	 * registered.
	 */
	public void release() {
		context.unregisterReceiver(receiver);
	}

	/**
	 * Only the shared view changes; the shown notification picks it up on the next
	 * createNotification.
	 */
	public void setTitleAndText(String title, String text) {
		this.title = title;
		this.text = text;
		contentView.setTextViewText(R.id.content_title, title);
		contentView.setTextViewText(R.id.content_text, text);
	}

	private class BroadcastReceiverFromNot extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			Bundle bundle = intent.getExtras();
			String type = bundle.getString("type");
			if (NotificationCommandCode.START.equals(type)) {
			}  else if (NotificationCommandCode.STOP.equals(type)) {
			} else if (NotificationCommandCode.RESUME.equals(type)) {
			} else if (NotificationCommandCode.PAUSE.equals(type)) {
			} else if (NotificationCommandCode.CAPTURE.equals(type)) {
			} else if (NotificationCommandCode.WORK.equals(type)) {
			} 

		}

	}

	/**
	 * Turns milliseconds into minutes and seconds, truncating partial seconds.
	 */
	private final String formatTime(int time) {

		if (time < 10000) { // 0:0～0:9
			// For example, 7500 becomes "00:07".
			return "00:0" + time / 1000;

		} else if (time < 60000) { // 0:10～0:59
			// For example, 45000 becomes "00:45".
			return "00:" + time / 1000;

		} else if (time < 600000) { // 0:1:00～0:10:00
			// For example, 305000 divides to {5, 5000}, the seconds are padded to "05", and the
			// result is "05:05".
			int[] clock = divideWithRemainder(time, 60000);
			String secondPart = String.valueOf((clock[1] / 1000));
			if (clock[1] < 10000) {
				secondPart = "0" + secondPart;
			}
			return ("0" + String.valueOf(clock[0]) + ":" + secondPart);

		} else { // 0:10:00+
			// Minutes are not padded here: 754000 divides to {12, 34000} and gives "12:34", and
			// 6000000 gives "100:00".
			int[] clock = divideWithRemainder(time, 60000);
			String secondPart = String.valueOf((clock[1] / 1000));
			if (clock[1] < 10000) {
				secondPart = "0" + secondPart;
			}
			return (String.valueOf(clock[0]) + ":" + secondPart);
		}

	}

	// 以累加方式求 d / n，返回 {商, 余数}；n 为 0 时返回 null
	private int[] divideWithRemainder(int d, int n) {
		// formatTime always passes 60000, so the null result does not reach it.
		if (n == 0) {
			return null;
		}
		int steps, multiple;
		// Repeated subtraction gives the quotient. For d=125000 and n=60000, multiple goes 60000 then
		// 120000, d-multiple is 5000 (less than n), and the result is {2, 5000}.
		if (d >= n) {
			multiple = n;
			steps = 0;
			while (true) {
				if (d >= multiple) {
					if (d - multiple >= n) {
						steps++;
						multiple += n;
					} else {
						return new int[] { steps + 1, d - multiple };
					}
				} else {
					return new int[] { 0, 0 };
				}
			}
		} else {
			// When d is smaller than n, including any negative d, the quotient is 0 and the
			// remainder is d itself.
			return new int[] { 0, d };
		}
	}
}
