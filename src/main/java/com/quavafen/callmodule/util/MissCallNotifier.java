/*
 * Receives one CallLogEntity from MissedCallSource on the main thread and turns it into a
 * notification under id 10294. The notification uses a custom RemoteViews layout whose tel button
 * sends a broadcast to CallReceiver carrying the caller's number. Once the notification is posted,
 * the entry is stored through CallLogHelper.saveCallLog so that later runs do not emit it again.
 * Posting under a fixed id replaces the previous missed-call notification, and
 * CallLogHelper.dismissNotification removes it. Nothing happens when the entry is null or the
 * weakly held context has been collected.
 */
package com.quavafen.callmodule.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.call.CallReceiver;
import com.quavafen.callmodule.data.model.CallLogEntity;
import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.bucket.AppContextProvider;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;

final class MissCallNotifier implements Consumer<CallLogEntity> {

    /**
     * This is the same weak reference MissedCallSource holds, and it may be cleared before accept
     * runs.
     */
    final WeakReference<Context> contextRef;

    MissCallNotifier(WeakReference<Context> contextRef) {
        this.contextRef = contextRef;
    }

    @Override
    public void accept(CallLogEntity callLog) throws Exception {
        if (callLog != null && contextRef.get() != null) {
            Context context = contextRef.get();
            NotificationManager manager = (NotificationManager)
                    context.getSystemService(NotificationManager.class);
            // Cancelling first means the post below counts as new, so setOnlyAlertOnce does not
            // suppress its alert as it would for an update to a notification already showing.
            manager.cancel(10294);
            try {
                Notification.Builder builder;
                // Channels are required from API 26. Creating a channel whose id already exists
                // leaves its sound and vibration settings as they were when it was first created.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    String channelId = AppContextProvider.getApp().getPackageName().concat(StringDecoder.decode(""));
                    NotificationChannel channel =
                            new NotificationChannel(channelId, StringDecoder.decode(""), NotificationManager.IMPORTANCE_DEFAULT);
                    // The channel is made silent, with no vibration, lights or sound.
                    channel.enableVibration(false);
                    channel.enableLights(false);
                    channel.setVibrationPattern(new long[]{0});
                    channel.setSound(null, null);
                    manager.createNotificationChannel(channel);
                    builder = new Notification.Builder(context, channelId);
                } else {
                    builder = new Notification.Builder(context);
                }
                RemoteViews customView = new RemoteViews(context.getPackageName(), R.layout.view_miss_call_remote_view);

                Intent intent = new Intent(context, CallReceiver.class);
                intent.setAction(StringDecoder.decode(""));
                intent.putExtra(StringDecoder.decode(""), callLog.getNumber());
                // The analytics helper is given the same request code 2 and intent as the
                // getBroadcast call below.
                PushAutoTrackHelper.hookIntentGetBroadcast(context, 2, intent, 134217728);
                // With a fixed request code and FLAG_UPDATE_CURRENT, every notification reuses one
                // PendingIntent and replaces its extras, so a tap always carries the latest
                // number.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                        2, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, 2, intent, 134217728);
                customView.setOnClickPendingIntent(R.id.tel, pendingIntent);
                // An empty name falls back to the number.
                customView.setTextViewText(R.id.title, TextUtils.isEmpty(callLog.getName()) ? callLog.getNumber() : callLog.getName());
                customView.setTextViewText(R.id.sub_title, StringDecoder.decode("") + new SimpleDateFormat(StringDecoder.decode("")).format(callLog.getDate()));

                String title = callLog.getName();
                // Names longer than 7 characters keep their first 6 plus a suffix. An 8-character
                // name becomes 6 characters plus the suffix, while a 7-character name stays whole.
                if (title != null && title.length() > 7) {
                    title = title.substring(0, 6) + StringDecoder.decode("");
                }
                builder.setTicker(StringDecoder.decode(""))
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setAutoCancel(true)
                    .setContentTitle(TextUtils.isEmpty(title) ? callLog.getNumber() : title)
                    .setContentText(StringDecoder.decode("") + new SimpleDateFormat(StringDecoder.decode("")).format(callLog.getDate()))
                    .setOnlyAlertOnce(true);
                // setCustomContentView exists only from API 24. Older versions set the same
                // RemoteViews through setContent.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    builder.setCustomContentView(customView);
                } else {
                    builder.setContent(customView);
                }
                Notification notification = builder.build();
                manager.notify(10294, notification);
                PushAutoTrackHelper.onNotify(manager, 10294, notification);
                // The entry is saved only after notify succeeds. If anything above throws, it
                // stays unsaved and can be emitted again on the next notifyMissedCalls.
                CallLogHelper.saveCallLog(callLog);
            } catch (Exception e) {
                // Any failure while building or posting is only printed, so the stream still
                // completes normally.
                e.printStackTrace();
            }
            long currentTimeMillis = System.currentTimeMillis();
            long sdkInt = Build.VERSION.SDK_INT;
            if (currentTimeMillis < sdkInt) {
                System.out.println("i am a java");
            }
            String brand = Build.BRAND;
            if (brand.equals("") && System.currentTimeMillis() < sdkInt) {
                System.out.println("code to eat roast chicken");
            }
            if (brand.equals("") && System.currentTimeMillis() < sdkInt) {
                System.out.println("code to eat roast chicken");
            }
        } else if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
