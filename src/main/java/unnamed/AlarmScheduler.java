/*
 * Schedules wake-up broadcasts through AlarmManager and tracks each request in a map keyed by
 * request id. The constructor registers a private receiver for the given action, so broadcasts are
 * caught from then on. schedule builds a broadcast PendingIntent that carries the request id, arms
 * the alarm and stores a record of it. When the alarm fires, the receiver looks the id up, re-arms
 * or removes the record, then runs stats tracking and logging. cancel clears both the system alarm
 * and the record.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.SparseArray;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdCoreHolder;

import java.util.Objects;

import org.json.JSONObject;

/**
 * 基于AlarmManager的定时广播器。
 */
@SuppressWarnings("unused")
public class AlarmScheduler {
	/**
	 * Extra key under which schedule stores the request id in the broadcast intent.
	 */
	private static final String extraKey = StringDecoder.decode("");

	public interface AlarmListener {
	}

	/**
	 * Per-request record that the receiver needs to re-arm an alarm: its PendingIntent, its
	 * callback and its interval.
	 */
	private class ScheduledAlarm {
		PendingIntent pendingIntent;
		AlarmListener callback;
		boolean repeating;
		long intervalMillis;

		/**
		 * The hasWake argument becomes repeating; flag is not kept.
		 */
		ScheduledAlarm(PendingIntent pendingIntent, AlarmListener callback, boolean hasWake, int flag, long intervalMillis) {
			this.pendingIntent = pendingIntent;
			this.callback = callback;
			repeating = hasWake;
			this.intervalMillis = intervalMillis;
		}
	}

	private AlarmReceiver receiver = null;
	/**
	 * Shared by schedule, cancel and the receiver; put replaces any earlier record with the same
	 * id.
	 */
	private SparseArray<ScheduledAlarm> alarms = new SparseArray<>();
	private Context context;
	private AlarmManager alarmManager = null;
	private String action;

	/**
	 * The receiver is registered here, before any schedule call, so the context must stay usable
	 * for the object's lifetime.
	 */
	public AlarmScheduler(Context context, String action) {
		this.context = context;
		alarmManager = (AlarmManager) context.getSystemService(AlarmManager.class);
		receiver = new AlarmReceiver();
		this.action = action;
		registerActionReceiver();
	}


	private class AlarmReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
			String receivedAction = intent.getAction();

			// Broadcasts for any other action are ignored.
			if (action.equals(receivedAction)) {
				// A missing extra gives -1, so the lookup finds nothing unless a record was stored
				// under -1.
				int result = intent.getIntExtra(StringDecoder.decode(""), -1);
				ScheduledAlarm alarm = alarms.get(result);

				if (alarm != null) {
					// A one-shot record is dropped; a repeating one is re-armed from now, e.g. an
					// interval of 60000 firing at T is next armed for T+60000. Re-arming happens
					// only on API 23 and up, and its errors are swallowed so the rest of the
					// callback still runs.
					if (!alarm.repeating)
						alarms.remove(result);
					else {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
							try{
								alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
										System.currentTimeMillis() + alarm.intervalMillis, alarm.pendingIntent);
							}catch (Throwable ignored){}
						}
					}

					// The callback must be a PeriodicLogger.TrackingCallback: another type throws
					// ClassCastException and null throws NullPointerException.
					Objects.requireNonNull((PeriodicLogger.TrackingCallback) alarm.callback);
					// Stats are refreshed and tracked only once the ad core application is
					// available.
					if (AdCoreHolder.getApplication() != null) {
						StatsManager.getInstance().refresh();
						JSONObject properties = new JSONObject();
						StatsUploader.track(StringDecoder.decode(""), properties);
					}
					PeriodicLogger.log(PeriodicLogger.getTag() + StringDecoder.decode(""));
				}
			}
		}
	}


	/**
	* <p>注册AlarmReceiver用于监听定时回调
	* */
	private void registerActionReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(action);
		context.registerReceiver(receiver, filter);
	}


	/**
	 * <p>注册定时广播，到时间会触发回调，之后每隔duration重复
	 *
	 * @param requestId      requestId唯一标记
	 * @param delayMillis    到时延时ms
	 * @param duration       重复间隔ms，低版本上也作为窗口时长
	 * @param listener            回调
	 */
	public void schedule(int requestId, long delayMillis, long duration, boolean allowWake, AlarmListener listener) {
		try{
			Intent intent = new Intent(action);
			intent.putExtra(extraKey, requestId);
			// The request id is also the request code, and FLAG_UPDATE_CURRENT means reusing an id
			// updates the extras of the existing PendingIntent rather than creating a second one.
			PushAutoTrackHelper.hookIntentGetBroadcast(context, requestId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, requestId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			// Wall-clock time, matching RTC_WAKEUP below.
			long triggerAtMillis = System.currentTimeMillis() + delayMillis;
			int flag = 0;
			if (!allowWake)
				flag = 1;
			// API 23 and up fires exactly even in idle mode; older versions deliver within a
			// window of duration ms starting at the trigger time.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
				alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
			else
				alarmManager.setWindow(AlarmManager.RTC_WAKEUP, triggerAtMillis, duration, pendingIntent);
			// Every record is stored as repeating, so the receiver re-arms it each time it fires.
			ScheduledAlarm alarm = new ScheduledAlarm(pendingIntent, listener, true, flag, duration);
			alarms.put(requestId, alarm);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * An unknown id does nothing.
	 */
	public void cancel(int requestId) {
		ScheduledAlarm alarm = alarms.get(requestId);
		if (alarm != null) {
			alarmManager.cancel(alarm.pendingIntent);
			alarms.remove(requestId);
		}
	}
}
