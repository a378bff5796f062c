/*
 * Schedules local notifications through AlarmManager and shows them when the alarm fires. The
 * static methods need MainActivity.SdkActivity to be set. They build a broadcast PendingIntent
 * aimed at this receiver, keyed by the caller's id, carrying the title, the message and the sound,
 * vibration and light switches as extras. When the alarm fires, onReceive shows nothing if
 * MainActivity is the top activity; otherwise it builds and posts the notification under the same
 * id. CancelNotification removes a scheduled alarm, while CancelNotifications only clears
 * notifications already shown.
 */
package com.tencent.tmgp.ng.Utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;

import com.tencent.tmgp.ng.MainActivity;

import java.util.List;

@SuppressLint("NewApi")
public class UnityNotificationManager extends BroadcastReceiver
{
	public static void AddNotification(int id, long delaysMillis, String title, String message)
	{
		Activity activity = MainActivity.SdkActivity;
		AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
		// An explicit intent for this class, so the alarm is delivered to onReceive here.
		Intent intent = new Intent(activity, UnityNotificationManager.class);

		// The ticker text is the same as the message.
		intent.putExtra("ticker", message);//参数
		intent.putExtra("title", title);
		intent.putExtra("message", message);
		intent.putExtra("id", id);
		intent.putExtra("sound", true);
		intent.putExtra("vibrate", true);
		intent.putExtra("lights", true);

		// Wall-clock trigger, and RTC_WAKEUP wakes the device when it fires; for example, a
		// delaysMillis of 60000 fires one minute after this call.
		long triggerTime = System.currentTimeMillis() + delaysMillis;
		// id is the request code. Extras do not take part in PendingIntent matching, so a reused id
		// gets the existing PendingIntent, FLAG_UPDATE_CURRENT gives it this call's extras, and this
		// alarm replaces the earlier one.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
		System.out.println("AddNotification");
	}

	public static void AddRepeatingNotification(int id, long delaysMillis, String title, String message, long intervalMillis)
	{
		Activity activity = MainActivity.SdkActivity;
		AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(activity, UnityNotificationManager.class);

		intent.putExtra("ticker", message);//参数
		intent.putExtra("title", title);
		intent.putExtra("message", message);
		intent.putExtra("id", id);
		intent.putExtra("sound", true);
		intent.putExtra("vibrate", true);
		intent.putExtra("lights", true);

		long triggerTime = System.currentTimeMillis() + delaysMillis;
		PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		// Id matching works as in AddNotification, so a repeating alarm and a one-shot alarm with
		// the same id replace each other. The alarm first fires after delaysMillis and then every
		// intervalMillis.
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerTime, intervalMillis, pendingIntent);
		System.out.println("AddRepeatingNotification");
	}

	public static void CancelNotification(int id)
	{
		Activity activity = MainActivity.SdkActivity;
		AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);

		Intent intent = new Intent(activity, UnityNotificationManager.class);
		// Matching ignores extras, so this bare intent with the same id finds the PendingIntent
		// the add methods made and cancels that alarm. A notification already on screen stays.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, id, intent, 0);
		alarmManager.cancel(pendingIntent);
	}

	public static void CancelNotifications()
	{
		Activity activity = MainActivity.SdkActivity;
		Context context = activity.getApplicationContext();
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Removes every notification this app has showing; scheduled alarms keep firing.
		notificationManager.cancelAll();
	}

	private boolean isForeground(Context ctx, String className) {
		ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
		// Looks only at the top activity of the most recent task.
		List<RunningTaskInfo> taskList = am.getRunningTasks(1);
		if (taskList != null && taskList.size() > 0) {
			ComponentName cpn = taskList.get(0).topActivity;
			if (className.equals(cpn.getClassName())) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		// No notification is shown while the game screen is in front.
		if(isForeground(context,"com.tencent.tmgp.ng.MainActivity"))return; //if already on the stage, just return
		NotificationManager notificationManager  = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		String ticker = intent.getStringExtra("ticker");
		String title = intent.getStringExtra("title");
		String message = intent.getStringExtra("message");
		// Missing switches default to off.
		Boolean sound = intent.getBooleanExtra("sound", false);
		Boolean vibrate = intent.getBooleanExtra("vibrate", false);
		Boolean lights = intent.getBooleanExtra("lights", false);
		int id = intent.getIntExtra("id", 0);

		// Tapping the notification opens MainActivity, and setAutoCancel removes the notification.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, new Intent(context,
				MainActivity.class
		), 0);

		Notification.Builder builder = new Notification.Builder(context);
		builder
			.setContentIntent(contentIntent)
			.setWhen(System.currentTimeMillis())
			.setAutoCancel(true)
			.setContentTitle(title)
			.setContentText(message);

		if(ticker != null && ticker.length() > 0)
		{
			builder.setTicker(ticker);
		}
		if(sound)
		{
			Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			builder.setSound(notificationSound);
		}
		if(vibrate)
		{
			// Android reads this pattern as wait 1000 ms, then vibrate 1000 ms.
			long[] vibrationPattern = new long[] { 1000, 1000 };
			builder.setVibrate(vibrationPattern);
		}
		if(lights)
		{
			// Green light, on for 3000 ms and off for 3000 ms.
			builder.setLights(Color.GREEN, 3000, 3000);
		}

		Resources resources = context.getResources();
		// The icon is looked up by name as the drawable "app_icon" in this package.
		builder.setSmallIcon(resources.getIdentifier("app_icon", "drawable", context.getPackageName()));
		builder.setLargeIcon(BitmapFactory.decodeResource(resources, resources.getIdentifier("app_icon", "drawable", context.getPackageName())));

		// Posting under the alarm's id replaces any notification with that id still on screen.
		notificationManager.notify(id, builder.build());
	}
}
