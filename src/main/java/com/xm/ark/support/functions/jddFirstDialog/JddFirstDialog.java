/*
 * A dialog-style screen that shows a coin amount, an optional hour-minute-second countdown and a
 * banner ad. Callers start it through open, which packs the coin count, the countdown length and a
 * SceneAdPath into intent extras. onCreate reads these back, falling back to 0 or a new
 * SceneAdPath when they are absent, then builds and loads the ad once. Ad callbacks show the ad
 * when it loads, or collapse the ad area when it fails, fails to show or closes. onDestroy
 * releases the ad worker and stops the timer.
 */
package com.xm.ark.support.functions.jddFirstDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.utils.common.AdTextHelper;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.support.R;
import com.xm.ark.support.views.ticker.TickerView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import unnamed.ErrorFormatter;

/**
 * The activity is its own click listener, so the close and "more" buttons share one handler that
 * branches on the view id.
 */
public class JddFirstDialog extends BaseActivity implements View.OnClickListener {

    static {
        // Runs once when the class loads, before the static constants below are initialized.
        StringDecoder.decode("");
    }

    /**
     * Extra key shared by open and onCreate, so the writer and the reader always use the same
     * name.
     */
    public static final String USER_GET_COIN = StringDecoder.decode("");

    /**
     * Extra key for the countdown length in milliseconds, shared by open and onCreate.
     */
    public static final String USER_TIME = StringDecoder.decode("");

    /**
     * Scene id that identifies which ad this screen requests, passed into SceneAdRequest.
     */
    private static final String adSceneId = StringDecoder.decode("");

    /**
     * 广告
     */
    private LinearLayout adLayout;

    /**
     * 剩余时间
     */
    private long countDownMillis;

    /**
     * Shows the coin count as text, in the typeface loaded from assets in onCreate.
     */
    private TickerView tickerView;

    /**
     * Stays null when no positive countdown was passed, which is why onDestroy checks it before
     * cancelling.
     */
    private CountDownTimer countDownTimer;

    /**
     * Rewritten on every timer tick with the remaining time.
     */
    TextView tipView;

    /**
     * Comes from the intent extra or a fresh SceneAdPath; both the ad request and the "more"
     * button read it.
     */
    private SceneAdPath adPath;

    // 广告加载对象
    AdWorker adWorker;

    /**
     * 判断是否有广告
     */
    final void setAdLayoutVisible(int visible) {
        // Posting to the UI thread lets ad callbacks call this method whatever thread they arrive
        // on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 0 means hide with GONE, so the layout also gives up its space; any other value
                // shows it. The ad callbacks pass 0.
                if (visible == 0) {
                    adLayout.setVisibility(View.GONE);
                } else {
                    adLayout.setVisibility(View.VISIBLE);
                }
                for (int i = 0; i < 10; i++) {
                }
            }
        });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * The coin count, countdown and path travel as extras and are read back in onCreate under the
     * same keys.
     */
    public static void open(Context context, int userHasCoin, long countDownMillis, SceneAdPath sceneAdPath) {
        Intent intent = new Intent(context, JddFirstDialog.class);
        intent.putExtra(USER_GET_COIN, userHasCoin);
        intent.putExtra(USER_TIME, countDownMillis);
        intent.putExtra(StringDecoder.decode(""), sceneAdPath);
        // NEW_TASK is required by Android when the given context is not an Activity, for example
        // an application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
	@SensorsDataInstrumented
    public void onClick(View v) {
        // The close button only finishes the activity; the "more" button builds launch parameters
        // instead.
        if (v.getId() == R.id.sceneAdSdk_close) {
            finish();
        } else if (v.getId() == R.id.sceneAdSd_more_btn) {
            try {
                // Builds a top-level JSON object holding one fixed pair plus a nested object with
                // adPath's entrance and source, then passes it as a string to startLaunch.
                JSONObject paramsObj = new JSONObject();
                paramsObj.put(StringDecoder.decode(""), StringDecoder.decode(""));

                JSONObject extraObj = new JSONObject();
                extraObj.put(StringDecoder.decode(""), adPath.getActivityEntrance());
                extraObj.put(StringDecoder.decode(""), adPath.getActivitySource());
                paramsObj.put(StringDecoder.decode(""), extraObj);

                AdCoreConfig.startLaunch(this, paramsObj.toString());
            } catch (JSONException err) {
                err.printStackTrace();
            }
        }
        // Reached for both buttons and any other view, so every click is reported to the analytics
        // helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jdd_first_dialog);

        // Views can only be looked up after setContentView has inflated the layout.
        adLayout = findViewById(R.id.sceneAdSdk_ad_linner_layout);

        tickerView = findViewById(R.id.sceneAdSdk_ticker_view);
        tipView = findViewById(R.id.sceneadsdk_show_tip);


        // The font is read from the app's assets at each creation and only applied to the ticker.
        Typeface btfJdMedium = Typeface.createFromAsset(getAssets(), StringDecoder.decode(""));
        tickerView.setTypeface(btfJdMedium);

        AdTextHelper.replaceSensitiveText(((TextView) findViewById(R.id.general_winning_unit1)));

        findViewById(R.id.sceneAdSdk_close).setOnClickListener(this);
        findViewById(R.id.sceneAdSd_more_btn).setOnClickListener(this);

        Intent intent = getIntent();
        if (intent != null) {

            // Defaults to 0 when the extra is missing, so the ticker then shows "0".
            int userGetCoin = intent.getIntExtra(USER_GET_COIN, 0);

            // 设置领取金币数
            tickerView.setText(String.valueOf(userGetCoin));

            // 设置剩余时间
            countDownMillis = intent.getLongExtra(USER_TIME, 0);
            // The timer exists only for a positive length; a missing extra gives 0, which skips it
            // and leaves tipView unchanged.
            if (countDownMillis > 0) {
                // 获取到系统启动到现在所经过的时间
                SystemClock.elapsedRealtime();
                // Fires onTick about every 1000 ms until the given length has passed.
                countDownTimer = new CountDownTimer(countDownMillis, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Example: 3,725,000 ms gives 1 hour, 62 % 60 = 2 minutes and 3725 % 60 =
                        // 5 seconds; the modulo keeps minutes and seconds in 0–59 while hours can
                        // exceed 23.
                        long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
                        long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60;
                        long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60;
                        // Locale.CHINA fixes how the numbers are formatted, whatever the device
                        // locale.
                        tipView.setText(String.format(Locale.CHINA, StringDecoder.decode(""), hours, minutes, seconds));
                        if (67108864 > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (67108864 > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                }.start();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            // A missing extra falls back to a new SceneAdPath, so adPath is set whenever the
            // intent exists.
            Parcelable parcelableExtra = intent.getParcelableExtra(StringDecoder.decode(""));
            if (parcelableExtra != null) {
                adPath = (SceneAdPath) parcelableExtra;
            } else {
                adPath = new SceneAdPath();
            }
        } else {
            // With no intent the activity finishes, but the ad setup below still runs in this
            // call.
            finish();
        }

        // Guards against creating a second worker if this code runs while one already exists.
        if (adWorker == null) {
            // 定义广告请求参数
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            // The loaded banner is rendered into this container inside the ad layout.
            adWorkerParams.setBannerContainer((ViewGroup) findViewById(R.id.xmSceneAdContainer));

            // 初始化请求类
            SceneAdRequest adRequest = new SceneAdRequest(adSceneId, adPath);
            // Of these callbacks, only load success, failure, show failure and close change the
            // UI.
            AdEventListener adListener = new AdEventListener() {
                @Override
                public void onAdLoaded() {// 广告加载完成
                    // adWorker is assigned before load is called, so the field is normally set by
                    // the time this fires.
                    if (adWorker != null) {
                        adWorker.show(JddFirstDialog.this);
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }
                    if (67108864 > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onStimulateSuccess() {
                    if (67108864 > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onVideoFinish() {
                    for (int i = 0; i < 10; i++) {

                    }
                }

                @Override
                public void onAdFailed(String message) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // Collapses the ad area so the dialog shows no empty space when the ad cannot
                    // load.
                    setAdLayoutVisible(0);
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    return;
                }

                @Override
                public void onAdShowFailed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    setAdLayoutVisible(0);
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onAdClosed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    setAdLayoutVisible(0);
                    for (int i = 0; i < 10; i++) {

                    }
                }

                @Override
                public void onAdClicked() {
                    if (67108864 > ErrorFormatter.formatValue("", "")) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onAdShowed() {
                    if (ErrorFormatter.formatValue("", "") < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

            };

            // The worker is stored in the field before load, because onAdLoaded reads that field
            // to show the ad.
            adWorker = new AdWorker(this, adRequest, adWorkerParams, adListener);
            adWorker.load();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ad worker along with the activity.
        if (adWorker != null) {
            adWorker.destroy();
        }
        // Cancelling stops further ticks from writing to tipView after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        for (int i = 0; i < 10; i++) {

        }
    }
}
