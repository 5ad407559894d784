/*
 * Builds the ongoing notification shown for the recorder.
 */
package com.privetix.paidashisdk.notificationcontroller;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import com.privetix.paidashisdk.R;

public class NotificationController 
{
	static private Notification notification;
	static private NotificationCompat.Builder builder;
	
	static public Notification buildNotification(Context c, RemoteViews rv, PendingIntent pi)
	{
		int icon = getNotificationIcon();
		
		// The builder and the Notification are created once per process from the first call's
		// context, icon and intent. Later calls change only contentView on that same object.
		if(builder == null)
		{
			builder = new NotificationCompat.Builder(c).
					setSmallIcon(icon)
				  .setContent(rv)
				  .setContentIntent(pi)
				  .setWhen(System.currentTimeMillis())
				  .setAutoCancel(false).setOngoing(true);
		}
		
		if(notification == null)
		{
			notification = builder.build();
		}
		
		notification.contentView = rv;
		
		return notification;
	}
	
	/**
	 * 获取通知的小图标，兼容Lollipop
	 */
	private static int getNotificationIcon() {  
		// API 21 and above get the silhouette icon; earlier versions get the full logo.
		boolean useWhiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
		Log.e("getNotificationIcon",""+useWhiteIcon);
	   return  useWhiteIcon ? R.drawable.icon_silhouette : R.drawable.logo;  
	}  
}
