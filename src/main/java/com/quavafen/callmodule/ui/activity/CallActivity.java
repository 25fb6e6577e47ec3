/*
 * Runs a full-screen call screen that shows a dial or in-call fragment chosen from the launching
 * intent's extras. When the user leaves the screen, it keeps the call reachable through a
 * notification and a floating overlay window. Call events arrive over EventBus: event 3 hangs up
 * and closes the screen, and event 8 refreshes the number and state shown in the notification view
 * and the overlay. A proximity sensor holds a screen-off wake lock while something is near. For
 * one intent case, a one-second timer formats elapsed time into timeTips and pushes it to the
 * notification, the overlay and EventBus subscribers.
 */
package com.quavafen.callmodule.ui.activity;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.RomUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.call.CallManager;
import com.quavafen.callmodule.call.CallOverlayManager;
import com.quavafen.callmodule.ui.adapter.PhoneSelectAdapter;
import com.quavafen.callmodule.ui.fragment.DialFragment;
import com.quavafen.callmodule.ui.fragment.InCallFragment;
import com.quavafen.callmodule.ui.view.InCallFloatView;
import com.quavafen.callmodule.ui.view.InCallNotifyViewAgent;
import com.quavafen.callmodule.util.CallLogHelper;
import com.quavafen.callshow.StringDecoder;
import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionFixUtil;
import com.obraren.tool.utils.SystemUtils;
import com.xm.ark.base.common.MessageEvent;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdSwitch;
import unnamed.MainThreadPoster;

public class CallActivity extends AppCompatActivity implements SensorEventListener {
    /**
     * Used as the wake lock tag.
     */
    private final String TAG = getClass().getSimpleName();
    private SensorManager mSensorManager;
    private Sensor mSensor;
    private PowerManager mPowerManager;
    private PowerManager.WakeLock mWakeLock;
    /**
     * Runs the timer ticks; onDestroy clears its pending callbacks and then sets it to null.
     */
    private Handler mHandler = new Handler();
    /**
     * Non-null only while the overlay is attached to the WindowManager; each path that removes the
     * overlay resets it to null.
     */
    private InCallFloatView mFloatView;
    private NotificationManager mNotificationManager;
    /**
     * Non-null only while notification 1001 is posted, so updateNotify reposts only in that state.
     */
    private Notification mNotification;
    private InCallNotifyViewAgent mNotifyView;
    /**
     * Set by the hang-up event so that the onStop that follows finish() does not bring the overlay
     * back.
     */
    private boolean isHandUp;
    /**
     * Set in finish and cleared in onResume; onStop shows nothing while it is true.
     */
    private boolean isFinish;

    /**
     * Latest formatted elapsed time; it stays null until the first tick, so a notification posted
     * earlier has null content text.
     */
    private String timeTips;
    /**
     * Elapsed seconds, reset to 0 by startTimeCount.
     */
    private int time;
    /**
     * Created once and reused by later startTimeCount calls.
     */
    private Runnable timeCount;

    /**
     * Read by PhoneAccountSelectListener.
     */
    public static final int DEFAULT_CODE = 0;

    /**
     * The flag is set after super.finish() so that the onStop following the finish skips the
     * overlay, and any notification or overlay still shown is removed at once.
     */
    @Override
    public void finish() {
        super.finish();
        isFinish = true;
        closeNotifyAndFloatWindow();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Each part checks for null and resets its field, so repeated calls from onResume, finish and
     * the hang-up event do nothing once cleared.
     */
    private void closeNotifyAndFloatWindow() {
        if (mNotification != null) {
            mNotificationManager.cancel(1001);
            mNotification = null;
        }

        if (mFloatView != null) {
            // removeViewImmediate detaches the overlay synchronously, so the view is gone before
            // the field is cleared.
            WindowManager wm = (WindowManager) getSystemService(WindowManager.class);
            wm.removeViewImmediate(mFloatView);
            mFloatView = null;
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Builds the notification's custom layout as RemoteViews wrapped in InCallNotifyViewAgent,
     * then dismisses any CallOverlayManager overlay, since the full screen now shows the call.
     */
    public void init(Bundle savedInstanceState) {
        SystemUtils.setStatusBarStyle(this, false);

        RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notification_layout);
        mNotifyView = new InCallNotifyViewAgent(contentView, this);
        CallOverlayManager.getInstance(this).dismiss();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On one Vivo model whose PermissionFixUtil state is not granted, the window only turns
        // the screen on; in every other case it also shows over the lock screen.
        if (RomUtils.isVivo() && Build.MODEL.equals(StringDecoder.decode("")) && PermissionFixUtil.getPermissionState(this, 32, 4) != PermissionFixUtil.STATUS_GRANTED) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        } else {
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams
                            .FLAG_SHOW_WHEN_LOCKED);
        }
        // Registered before any intent handling so onCallEvent is live; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // Fragment transactions committed here run asynchronously, after setContentView below has
        // created the container.
        handleIntent();

        mSensorManager = (SensorManager) getSystemService(SensorManager.class);
        if (mSensorManager != null) {
            // The sensor may be absent; in that case onResume never registers a listener and the
            // wake lock stays unused.
            mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        }
        mPowerManager = (PowerManager) getSystemService(PowerManager.class);
        if (mPowerManager != null) {
            // While held, this lock lets the system turn the screen off when the proximity sensor
            // reports near.
            mWakeLock = mPowerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, TAG);
        }

        // requestWindowFeature has to come before setContentView, or the window rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_call);
        init(savedInstanceState);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Checks four extras in order, and only the first match acts. The first starts the timer; the
     * second also opens the phone account picker; the third shows InCallFragment; the others show
     * DialFragment. With no match, the current fragment stays, which is what happens for the
     * extra-less intent from the notification.
     */
    private void handleIntent() {
        Intent intent = getIntent();
        if (intent.hasExtra(StringDecoder.decode(""))) {
            startTimeCount();
            // replace swaps out any fragment from an earlier intent, and allowing state loss
            // avoids an exception when this runs after state is saved, such as in the delayed
            // onNewIntent call.
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_call_container, new DialFragment(), StringDecoder.decode("")).commitAllowingStateLoss();
            AdSwitch.record(StringDecoder.decode(""), "");
        } else if (intent.hasExtra(StringDecoder.decode(""))) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_call_container, new DialFragment(), StringDecoder.decode("")).commitAllowingStateLoss();
            AdSwitch.record(StringDecoder.decode(""), "");
            showSelect();
        } else if (intent.hasExtra(StringDecoder.decode(""))) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_call_container, new InCallFragment(), StringDecoder.decode("")).commitAllowingStateLoss();
        } else if (intent.hasExtra(StringDecoder.decode(""))) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_call_container, new DialFragment(), StringDecoder.decode("")).commitAllowingStateLoss();
            AdSwitch.record(StringDecoder.decode(""), "");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Undoes onCreate and onResume registrations, releases the wake lock only if held, and drops
     * pending timer ticks so none run on a destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null;
        mWakeLock = null;
        mPowerManager = null;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Returning true for home and back consumes the key, so back never finishes the activity;
     * leaving the call goes through hang-up or cancel.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Home and back are swallowed while the call screen is shown
        if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return true;
        } else {
            // All other keys get the default handling.
            boolean handled = super.onKeyDown(keyCode, event);
            for (int i = 0; i < 10; i++) {}
            return handled;
        }
    }

    /**
     * setIntent must come before handleIntent, because handleIntent reads getIntent().
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AdSwitch.record(StringDecoder.decode(""), "");
        setIntent(intent);
        // handleIntent runs 400 ms later on the UI thread rather than inside this callback.
        ThreadUtils.runInUIThreadDelayed(() -> handleIntent(), 400L);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Clearing isFinish re-enables the onStop overlay, and the notification and overlay are
     * removed because the call screen is visible again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isFinish = false;
        closeNotifyAndFloatWindow();

        // This listener stays registered until onDestroy.
        if (mSensor != null) {
            mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Uses values[0] as the proximity distance. A reading of 0.0 takes the wake lock for at most
     * 10 minutes if not already held, and any other value, for example 5.0, releases it if held.
     * Readings with no values or with no wake lock are ignored.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (mWakeLock == null || event.values == null || event.values.length == 0) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        float distance = event.values[0];
        if (distance == 0.0) {
            if (!mWakeLock.isHeld()) {
                mWakeLock.acquire(10 * 60 * 1000L /*10 minutes*/);
            }
        } else {
            if (mWakeLock.isHeld()) {
                mWakeLock.release();
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Delivered on the main thread, so UI and window changes here are allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallEvent(MessageEvent event) {
        switch (event.getWhat()) {
            case 3:
                // Set before finish() so the onStop caused by finishing does not show the overlay
                // again.
                isHandUp = true;
                CallManager.getInstance().hangUp();
                CallLogHelper.notifyMissedCalls(this);
                CallManager.getInstance();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                closeNotifyAndFloatWindow();
                finish();
                // Uses the application context because this activity has just finished.
                CallOverlayManager.getInstance(getApplicationContext()).dismiss();
                break;
            case 8:
                mNotifyView.setNumber(event.getData());
                // A call state of 2 picks the first of two labels, for both the notification and
                // the overlay.
                mNotifyView.setState(CallManager.getInstance().getCallState() == 2 ? StringDecoder.decode("") : StringDecoder.decode(""));
                if (mFloatView != null) {
                    mFloatView.updateTime(CallManager.getInstance().getCallState() == 2 ? StringDecoder.decode("") : StringDecoder.decode(""));
                }
            // Case 8 falls through to default, which only breaks.
            default:
                break;
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Shows the overlay and notification only when the user leaves a live call, not after hang-up,
     * finish or destruction.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (!isHandUp && !isFinish && !isDestroyed() && !isFinishing()) {
            showFloatWindow();
            showNotify();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Returns early when an overlay already exists, so repeated onStop calls never stack windows.
     */
    private void showFloatWindow() {
        if (mFloatView != null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        mFloatView = new InCallFloatView(this);
        mFloatView.updateTime(StringDecoder.decode(CallManager.getInstance().getCallState() == 2 ? "" : ""));
        WindowManager wm = (WindowManager) getSystemService(WindowManager.class);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // TYPE_APPLICATION_OVERLAY is required for app overlays from API 26; older versions use
        // TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_PHONE;
        }

        // Not focusable and not touch-modal, so key input and touches outside the small window
        // still reach the app below.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams
                .FLAG_NOT_TOUCH_MODAL;
        params.format = PixelFormat.RGBA_8888;
        params.gravity = Gravity.TOP | Gravity.END;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // A tap removes the overlay and restarts this activity, but only while it is still alive.
        mFloatView.setOnClickListener(view -> {
                    if (mFloatView != null && !isFinishing() && !isDestroyed()) {
                        wm.removeViewImmediate(mFloatView);
                        mFloatView = null;
                        Intent intent = new Intent(this, CallActivity.class);
                        startActivity(intent);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
        );
        // addView throws when the overlay cannot be shown, for example without overlay permission;
        // resetting the field lets a later onStop try again.
        try {
            wm.addView(mFloatView, params);
        } catch (Exception e) {
            e.printStackTrace();
            mFloatView = null;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Gets the NotificationManager on first use, because closeNotifyAndFloatWindow and
     * updateNotify only act once mNotification is set.
     */
    private void showNotify() {
        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) getSystemService(NotificationManager.class);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, getPackageName());
        Intent intent = new Intent(this, CallActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, tapping reuses the existing instance through onNewIntent,
        // and that intent carries none of handleIntent's extras.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PushAutoTrackHelper.hookIntentGetActivity(this, 0, intent, 0);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, this, 0, intent, 0);
        builder.setContentTitle(StringDecoder.decode(""))
                .setContentText(timeTips)
                .setContentIntent(pendingIntent)
                .setPriority(3)
                .setChannelId(getPackageName())
                .setTicker(StringDecoder.decode(""))
                .setWhen(System.currentTimeMillis())
                .setDefaults(Notification.DEFAULT_ALL)
                .setSmallIcon(R.mipmap.ic_launcher);
        if (mNotifyView != null) {
            mNotifyView.updateTime(timeTips);
            builder.setCustomContentView(mNotifyView.getRemoteView());
        }
        // Channel id and name are the package name; creating a channel that already exists does
        // not replace it, so this is repeated on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(getPackageName(), getPackageName(), NotificationManager.IMPORTANCE_DEFAULT);
            mNotificationManager.createNotificationChannel(channel);
        }

        mNotification = builder.build();
        // Auto-cancel removes the notification when tapped.
        mNotification.flags |= Notification.FLAG_AUTO_CANCEL;
        // Id 1001 is the same one used by cancel and updateNotify.
        mNotificationManager.notify(1001, mNotification);
        PushAutoTrackHelper.onNotify(mNotificationManager, 1001, mNotification);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Lists the device's call-capable phone accounts in a bottom sheet. A row tap goes to
     * PhoneAccountSelectListener, and Cancel goes to CancelSelectClickListener.
     */
    @TargetApi(23)
    private void showSelect() {
        TelecomManager telecomManager = (TelecomManager) getSystemService(TelecomManager.class);
        // Without the required permission no picker is shown and the method returns silently.
        if (checkSelfPermission(StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
            for (int i = 0; i < 10; i++) {}
            return;
        }
        List<PhoneAccountHandle> phoneAccounts = telecomManager.getCallCapablePhoneAccounts();
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        // Neither back nor an outside tap dismisses it, so the user must pick an account or
        // cancel.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_phone_select, null);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        PhoneSelectAdapter adapter = new PhoneSelectAdapter(phoneAccounts, this);
        // The same list is given to the adapter and the listener, so row positions index into it
        // directly.
        adapter.setOnItemClickListener(new PhoneAccountSelectListener(phoneAccounts, dialog));
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.btn_cancel).setOnClickListener(new CancelSelectClickListener(this, dialog));
        dialog.setContentView(view);
        dialog.show();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Reposts the existing notification under id 1001 only while it is shown, so ticks before
     * onStop post nothing.
     */
    private void updateNotify() {
        if (mNotificationManager != null && mNotification != null) {
            mNotificationManager.notify(1001, mNotification);
            PushAutoTrackHelper.onNotify(mNotificationManager, 1001, mNotification);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Resets the count and posts event 21 with an initial text. It creates the tick runnable once,
     * then schedules the first tick one second later on mHandler.
     */
    private void startTimeCount() {
        time = 0;
        EventBus.getDefault().post(new MessageEvent(21, StringDecoder.decode("")));
        if (timeCount == null) {
            // Each tick formats time as minutes and seconds, then updates EventBus subscribers,
            // the notification and the overlay.
            timeCount = new Runnable() {
                @Override
                public void run() {
                    time++;
                    // Values under 10 get a prefix from StringDecoder; for time 75, minute is 1
                    // and gets the prefix, and second is 15 and is used as is.
                    int second = time % 60;
                    int minute = time / 60;
                    timeTips = 
                            (minute > 9 ? minute : StringDecoder.decode("") + minute) + 
                                            StringDecoder.decode("") + 
                                    (second > 9 ? second : StringDecoder.decode("") + second);
                    EventBus.getDefault().post(new MessageEvent(21, timeTips));
                    if (mNotifyView != null) {
                        mNotifyView.updateTime(timeTips);
                    }
                    updateNotify();
                    if (mFloatView != null) {
                        mFloatView.updateTime(timeTips);
                    }
                    // Hands this runnable on through MainThreadPoster with mHandler, the same
                    // route that schedules the first tick.
                    MainThreadPoster.with(mHandler).post(new TimeTickCallback(this));
                    for (int i = 0; i < 10; i++) {}
                }
            };
        }

        // The first tick runs 1000 ms after this post.
        MainThreadPoster.with(mHandler).post(handler -> {
            handler.postDelayed(timeCount, 1000L);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        });
        for (int i = 0; i < 10; i++) {}
    }
}
