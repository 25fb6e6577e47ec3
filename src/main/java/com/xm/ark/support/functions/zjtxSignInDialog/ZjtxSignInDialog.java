/*
 * Shows a sign-in reward screen as an activity. It reads a ZjtxSignInDialogBean from the launching
 * Intent, then renders the reward amount, the seven-day progress and the gift icon. It then loads
 * three ad workers: a reward ad behind the double button, a banner inside the layout, and an ad
 * shown before closing. The close button acts only after a countdown driven by a Timer and a
 * main-thread Handler reaches zero. Replies from ZjtxSignInDialogController arrive as EventBus
 * events on the main thread, so the activity registers in onCreate and unregisters in onDestroy.
 */
package com.xm.ark.support.functions.zjtxSignInDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.utils.common.AdTextHelper;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.qzxSignInDialog.controller.QzxSignInDialogController;
import com.xm.ark.support.functions.zjtxSignInDialog.controller.ZjtxSignInDialogController;
import com.xm.ark.support.functions.zjtxSignInDialog.data.ZjtxSignInDialogBean;
import com.xm.ark.support.functions.zjtxSignInDialog.event.ZjtxSignInDataEvent;
import com.xm.ark.support.functions.zjtxSignInDialog.event.ZjtxSignInShowAdEvent;
import com.xm.ark.support.views.ticker.TickerView;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.ImageLoadAdapter;

/**
 * Activity drawn as a dialog; both buttons use this object as their click listener, so every tap
 * goes through onClick.
 */
public class ZjtxSignInDialog extends BaseActivity implements View.OnClickListener {

    public static final String CONFIG = StringDecoder.decode("");
    public static final String TYPE = StringDecoder.decode("");
    /**
     * Intent extra key for the bean passed as a Serializable; it is read only when the
     * CONFIG_STRING extra is absent.
     */
    public static final String CONFIG_JSON_OBJECT = StringDecoder.decode("");
    /**
     * Intent extra key for the bean passed as JSON text; it takes priority over
     * CONFIG_JSON_OBJECT.
     */
    public static final String CONFIG_STRING = StringDecoder.decode("");
    private static final String doubleAdSlot = StringDecoder.decode("");//双倍广告Slot
    private static final String bannerAdSlot = StringDecoder.decode("");//flow广告Slot
    private static final String closeAdSlot = StringDecoder.decode("");//关闭前广告Slot
    /**
     * Shared by all three ad requests through buildAdRequest; it comes from a Parcelable extra or
     * falls back to a new empty SceneAdPath.
     */
    private SceneAdPath adPath;
    private RelativeLayout dialogContent;
    private ZjtxSignInDialogBean signInData;//弹框数据
    private TickerView tickerView;
    private TextView doubleButton;
    private AdWorker doubleAdWorker;
    private ImageView headImage;
    Context context;
    /**
     * Set only by the double ad's onAdLoaded; onClick shows the reward ad only while this is true
     * and otherwise shows a no-ad toast.
     */
    boolean doubleAdReady = false;//双倍按钮广告
    Button moreButton;
    LinearLayout adLayout;
    AdWorker bannerAdWorker;
    private View winningAnimView;//中奖display动画

    /**
     * Index 0 is a placeholder, so signPointIds[i] maps day i from 1 to 7 directly; the progress
     * loop uses 1 to 6, and index 7 is the gift ImageView handled separately.
     */
    private int[] signPointIds = {0, R.id.sign_point1, R.id.sign_point2, R.id.sign_point3, R.id.sign_point4, R.id.sign_point5, R.id.sign_point6, R.id.sign_point7};
    Timer countdownTimer;
    Handler uiHandler;
    /**
     * Decremented once per timer tick, and the first tick runs at once, so the labels go 3, 2, 1
     * and reach 0 on the fourth tick, about three seconds after onCreate.
     */
    int countdownSeconds = 4; // 关闭按钮需要等待4s展示倒计时
    private AdWorker closeAdWorker;
    /**
     * Set when the close ad loads; onClick uses it to choose between asking the controller and
     * finishing directly.
     */
    boolean closeAdReady = false;

    /**
     * adPath must already be assigned; onCreate sets it before any ad worker is built, so all
     * three requests carry the same path.
     */
    private SceneAdRequest buildAdRequest(String scenceId){
        SceneAdRequest adRequest = new SceneAdRequest(scenceId);
        adRequest.setAdPath(adPath);
        return adRequest;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sceneadsdk_zjtx_sign_in_dialog);
        context = this;
        dialogContent = findViewById(R.id.sceneadsdk_generalWinningDialogContent);
        tickerView = findViewById(R.id.sceneAdSdk_ticker_view);
        Typeface fontFace = Typeface.createFromAsset(getAssets(), StringDecoder.decode(""));
        tickerView.setTypeface(fontFace);
        headImage = findViewById(R.id.sceneadsdk_headImage);
        doubleButton = findViewById(R.id.sceneAdSd_double_btn);
        doubleButton.setOnClickListener(this);
        moreButton = findViewById(R.id.sceneAdSd_more_btn);
        moreButton.setOnClickListener(this);
        adLayout = findViewById(R.id.sceneAdSdk_ad_linner_layout);
        winningAnimView = findViewById(R.id.sceneadsdk_winning_dialog_anim_img);

        // Registered before any ad loads, so controller events posted during loading are received;
        // onDestroy unregisters even when the activity finishes early for missing data.
        EventBus.getDefault().register(this);

        //从Intent中获取信息
        Intent intent = getIntent();
        // If neither extra is present, a toast is shown and signInData stays null, which makes the
        // check below finish the activity.
        if (null != intent.getStringExtra(CONFIG_STRING)) {
            signInData = JSON.parseObject(intent.getStringExtra(CONFIG_STRING), ZjtxSignInDialogBean.class);
        } else if (null != intent.getSerializableExtra(CONFIG_JSON_OBJECT)) {
            signInData = (ZjtxSignInDialogBean) intent.getSerializableExtra(CONFIG_JSON_OBJECT);
        } else {
            ToastUtils.makeText(ZjtxSignInDialog.this, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
        }
        Parcelable item = intent.getParcelableExtra(StringDecoder.decode(""));
        if (item != null) {
            adPath = (SceneAdPath) item;
        } else {
            adPath = new SceneAdPath();
        }

        // Returns before any view setup that dereferences signInData; the layout is already
        // inflated, but nothing is filled in.
        if (signInData == null) {
            finish();
            return;
        }
        //初始化数据显示
        String rewardValue = String.valueOf(signInData.getReward());
        // Sets a start value without animation, using a format pattern built around the reward's
        // digit count and applied to 0. For example, a reward of 350 gives a count of 3, and the
        // next setText then rolls the ticker from that start to the real value.
        tickerView.setText(String.format(StringDecoder.decode("") + rewardValue.length() + StringDecoder.decode(""), 0), false);
        tickerView.setText(rewardValue);
        TextView unitTextView = findViewById(R.id.general_winning_unit1);
        // When no unit is given, the layout's own text is kept and passed through
        // AdTextHelper.replaceSensitiveText.
        if (null != signInData.getRewardUnit()){
            unitTextView.setText(signInData.getRewardUnit());
        }else {
            AdTextHelper.replaceSensitiveText(unitTextView);
        }
        //双倍标记
        if (signInData.showDouble()) {
            // showDouble also decides at the double-ad block whether the reward ad is created at
            // all.
            headImage.setImageResource(R.mipmap.sceneadsdk_zjtx_signin_title_sign_success);
        } else {
            headImage.setImageResource(R.mipmap.sceneadsdk_zjtx_signin_title_sign);
        }

        // Days other than 7 show the colored progress sentence. Day 7 hides it and the ticker row,
        // and shows the two seven-day texts instead.
        if (signInData.getSignDay() != 7) {
            //签到进度
            TextView signInTxt = findViewById(R.id.sceneadsdk_signInTxt);
            ForegroundColorSpan signDaySpan = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
            ForegroundColorSpan signAllDaySpan = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
            // The format arguments are the signed day, the total of 7 and the rmb value, or a
            // default text when rmb is null.
            SpannableString signInTxtStr = new SpannableString(String.format(StringDecoder.decode(""), signInData.getSignDay(), 7,
                    signInData.getRmb() == null ? StringDecoder.decode("") : signInData.getRmb()));
            // The spans use fixed character offsets into the formatted text, 2 to 3 and 8 to 9.
            // They color the intended digits only while the pattern keeps its layout and the day
            // count stays a single digit.
            signInTxtStr.setSpan(signDaySpan, 2, 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            signInTxtStr.setSpan(signAllDaySpan, 8, 9, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            if (signInData.getRmb() != null) {
                // The rmb span starts at offset 10 and covers its length; for example, rmb "0.5"
                // colors characters 10 to 13.
                signInTxtStr.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder.decode(""))), 10, 10 + signInData.getRmb().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            signInTxt.setText(signInTxtStr);
        } else { // 7日签到特殊处理
            ((TextView)findViewById(R.id.sceneadsdk_signInTxt)).setVisibility(View.GONE);
            ((TextView)findViewById(R.id.sceneadsdk_signIn7Txt)).setVisibility(View.VISIBLE);
            ((TextView)findViewById(R.id.sceneadsdk_signIn7subTxt)).setVisibility(View.VISIBLE);
            findViewById(R.id.sceneAdSdk_ticker_linner_layout).setVisibility(View.GONE);
        }


        // 显示进度
        for (int i = 1; i <= 6; i ++) {
            // A dot is lit when signDay is at least its index. For example, signDay 3 lights dots
            // 1 to 3, and dots 4 to 6 keep the plain background and color.
            TextView tv = findViewById(signPointIds[i]);
            tv.setText(String.valueOf(i));
            if (signInData.getSignDay() >= i) {
                tv.setBackgroundResource(R.mipmap.sceneadsdk_zjtx_signin_point_light);
                tv.setTextColor(Color.parseColor(StringDecoder.decode("")));
            } else {
                tv.setTextColor(Color.parseColor(StringDecoder.decode("")));
                tv.setBackgroundResource(R.mipmap.sceneadsdk_zjtx_signin_point);
            }
        }
        // The seventh point is the gift image. It uses the remote red-pack image when a URL is
        // given, and otherwise the open-gift or closed-gift resource depending on whether today is
        // day 7.
        final ImageView giftView = findViewById(R.id.sign_point7);
        if (signInData.getRedPackUrl() != null) {
            // The image loads asynchronously; only onLoadingComplete is overridden, so on failure
            // the view keeps its layout drawable.
            ImageLoader.getInstance().loadImage(signInData.getRedPackUrl(), new ImageLoadAdapter() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (giftView != null) {
                        giftView.setImageBitmap(loadedImage);
                    }
                }
            });
        } else {
            if (signInData.getSignDay() == 7) {
                giftView.setBackgroundResource(R.mipmap.sceneadsdk_zjtx_signin_gift_open);
            } else {
                giftView.setBackgroundResource(R.mipmap.sceneadsdk_zjtx_signin_gift);
            }
        }

        // 领金币闪动动画
        // 奖励闪动动画
        final TranslateAnimation animation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_PARENT, -1f,
                TranslateAnimation.RELATIVE_TO_PARENT, 1f);
        // Sweeps the view vertically from one parent height above to one below over 1.2 s, played
        // once; fillAfter leaves it at the end position.
        animation.setDuration(1200);
        animation.setFillAfter(true);
        winningAnimView.startAnimation(animation);
        //上报展示埋点
        if(!TextUtils.isEmpty(signInData.getWindowName())){
            // The display statistic is sent only when the bean names a window.
            StatisticsManager.getInstance(getApplicationContext()).reportWithValue(signInData.getWindowName());
        }

        // On load, the double ad sets the ready flag and reveals the button. When the reward
        // finishes, it hides the button, shows the loading dialog and calls postDouble. The result
        // comes back as a ZjtxSignInDataEvent handled in handleEvent.
        if (signInData.showDouble() && doubleAdWorker == null) {
            doubleAdWorker = new AdWorker(this, buildAdRequest(doubleAdSlot), null, new AdEventListener() {
                @Override
                public void onAdLoaded() {
                    doubleAdReady = true;
                    updateDoubleButton(ZjtxSignInDialog.this, 1);
                }
                @Override
                public void onAdFailed(String s) {
                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onAdShowed() {
                }

                @Override
                public void onAdShowFailed() {

                }

                @Override
                public void onRewardFinish() {
                    // Hides the button at once so the reward cannot be claimed twice while the
                    // doubling request is in flight.
                    updateDoubleButton(ZjtxSignInDialog.this, 0);
                    ((BaseActivity)context).showDialog();
                    ZjtxSignInDialogController.getIns(context).postDouble();

                }

                @Override
                public void onVideoFinish() {

                }
            });
            doubleAdWorker.load();
        }

        // The banner is rendered into xmSceneAdContainer, which is passed through AdWorkerParams.
        if (bannerAdWorker == null) {
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            ViewGroup bannerContainer = findViewById(R.id.xmSceneAdContainer);
            adWorkerParams.setBannerContainer(bannerContainer);
            bannerAdWorker = new AdWorker(this, buildAdRequest(bannerAdSlot), adWorkerParams, new AdEventListener() {
                @Override
                public void onAdLoaded() {
                    // Shows the banner only if the worker still exists, then animates in its
                    // background frame.
                    if (bannerAdWorker != null) {
                        bannerAdWorker.show(ZjtxSignInDialog.this);
                        openFlowAdAnimation();
                    }
                }

                @Override
                public void onAdFailed(String s) {
                    // Load failure, show failure and closing all collapse the whole ad layout, so
                    // no empty frame is left behind.
                    setAdLayoutVisible(0);
                }

                @Override
                public void onAdClicked() {
                    trackRewardEvent(StringDecoder.decode(""));
                }

                @Override
                public void onAdShowed() {
                }

                @Override
                public void onAdShowFailed() {
                    setAdLayoutVisible(0);
                }

                @Override
                public void onAdClosed() {
                    setAdLayoutVisible(0);
                }

                @Override
                public void onStimulateSuccess() {

                }

                @Override
                public void onVideoFinish() {

                }
            });
            bannerAdWorker.load();
        }

        // Loaded eagerly so it is ready when the countdown ends; closing this ad finishes the
        // activity through onAdClosed.
        closeAdWorker = new AdWorker(this, buildAdRequest(closeAdSlot), null, new AdEventListener() {
            @Override
            public void onAdLoaded() {
                closeAdReady = true;
            }

            @Override
            public void onAdFailed(String s) {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdShowed() {

            }

            @Override
            public void onAdShowFailed() {
            }

            @Override
            public void onAdClosed() {
                finish();
            }

            @Override
            public void onStimulateSuccess() {

            }

            @Override
            public void onVideoFinish() {

            }
        });
        closeAdWorker.load();

        // 关闭按钮需要等待4s展示倒计时
        countdownTimer = new Timer();
        uiHandler = new Handler();
        // The task runs on the Timer's background thread. It only decrements the counter there and
        // posts the label change to uiHandler, which was created on the main thread in onCreate.
        TimerTask countdownTask = new TimerTask() {
            @Override
            public void run() {
                countdownSeconds -= 1;
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (countdownSeconds <= 0) {
                            moreButton.setText(StringDecoder.decode(""));
                            // Cancelling the timer stops further ticks once the final label is
                            // set, so the counter stays at 0 and the close button stays active.
                            countdownTimer.cancel();
                        } else {
                            moreButton.setText(countdownSeconds + StringDecoder.decode(""));
                        }
                    }
                });

            }
        };
        // Starts with no delay and repeats every second.
        countdownTimer.schedule(countdownTask, 0, 1000);

        // Reports that the screen was shown, through the Qzx statistics path.
        reportQzxStatistics(StringDecoder.decode(""));
    }

    /**
     * Builds a JSON payload with a fixed entry, plus one more entry for one particular type. Any
     * exception is swallowed, so a reporting failure cannot break the screen.
     */
    private void reportQzxStatistics(String type1) {
        try {
            JSONObject object = new JSONObject();
            object.put(StringDecoder.decode(""), StringDecoder.decode(""));
            if (type1.equals(StringDecoder.decode(""))) {
                object.put(StringDecoder.decode(""), StringDecoder.decode(""));
            }
            QzxSignInDialogController.getIns(context).requestQzxStatistics(type1, object);
        } catch (Exception ignore) {

        }
    }

    /**
     * 设置adLayout的显示和隐藏
     * visible 0隐藏 1显示
     */
    private void setAdLayoutVisible(final int visible) {
        // Posts to the main thread, so ad callbacks on any thread can call this method.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adLayout.setVisibility(visible == 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * 按钮上报
     */
    final void trackRewardEvent(final String eventName) {
        // Sends the event name together with the reward, coin source and title. signInData is
        // non-null here because onCreate returns early when it is null.
        Map<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode(""), eventName);
        map.put(StringDecoder.decode(""), String.valueOf(signInData.getReward()));
        map.put(StringDecoder.decode(""), signInData.getCoinFrom());
        map.put(StringDecoder.decode(""), signInData.getFromTitle());
        StatisticsManager.getInstance(this).reportMap(StringDecoder.decode(""), map);
    }

    /**
     * Static and handed the instance by the ad callback; ready 0 hides the button and any other
     * value shows it, and the label is set in both cases.
     */
    static void updateDoubleButton(final ZjtxSignInDialog self, final int ready) {
        self.doubleButton.setVisibility(ready == 0 ? View.GONE : View.VISIBLE);
        self.doubleButton.setText(StringDecoder.decode(""));
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations removes the exit transition, so the dialog disappears at
        // once.
        overridePendingTransition(0, 0);
    }

    /**
     * Code 1 means doubling succeeded: it hides the loading dialog, shows twice the reward (for
     * example 350 becomes 700) and relabels the close button. Code 2 only hides the loading
     * dialog, and any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(ZjtxSignInDataEvent event) {
        if (event == null) {
            return;
        }
        switch (event.getWhat()) {
            case 1:
                ((BaseActivity)context).hideDialog();
                tickerView.setText(String.valueOf(signInData.getReward() * 2));
                moreButton.setText(StringDecoder.decode(""));
                break;
            case 2:
                ((BaseActivity)context).hideDialog();
                break;
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Taps on the close button do nothing while the countdown is above zero. After that, a
        // loaded close ad is routed through hasShowCloseAd(3), whose answer arrives as a
        // ZjtxSignInShowAdEvent; otherwise the activity finishes directly. Both statistics are
        // reported either way.
        if(v.getId() == R.id.sceneAdSd_more_btn){
            if (countdownSeconds <= 0) {
                if (closeAdReady) {
                    ZjtxSignInDialogController.getIns(ZjtxSignInDialog.this).hasShowCloseAd(3);
                } else {
                    finish();
                }
                reportQzxStatistics(StringDecoder.decode(""));
                trackRewardEvent(StringDecoder.decode(""));
            }
        } else if(v.getId() == R.id.sceneAdSd_double_btn){
            // The tap is reported before the ready check, so it is counted even when no ad is
            // available.
            trackRewardEvent(StringDecoder.decode(""));
            StatisticsManager.getInstance(this).reportTrackedEvent(signInData.getFromTitle(),
                    StringDecoder.decode(""), "");
            if (doubleAdReady && doubleAdWorker != null) {
                doubleAdWorker.show(this);
            } else {
                ToastUtils.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }
        }
        // Passes every click to the Sensors auto-track helper after handling, matching the
        // SensorsDataInstrumented marker.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onDestroy() {
        // Releases the double and banner workers and cancels the timer in case the screen closes
        // mid-countdown, then unregisters from EventBus.
        super.onDestroy();
        if (doubleAdWorker != null) {
            doubleAdWorker.destroy();
        }
        if (bannerAdWorker != null) {
            bannerAdWorker.destroy();
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key means the screen closes only through the buttons or the close-ad
        // flow.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Called when the banner loads; it reveals the ad background frame and plays its entry
     * animation.
     */
    public void openFlowAdAnimation() {
        final View flowAdBgContainer = findViewById(R.id.sceneAdSd_ad_bg);
        flowAdBgContainer.setVisibility(View.VISIBLE);
        flowAdBgContainer.startAnimation(AnimationUtils.loadAnimation(this, R.anim.sceneadsdk_ad_bg_anim));
    }

    /**
     * Code 1 with isShow equal to 1 shows the close ad and hides the dialog content so the ad
     * appears alone; closing that ad then finishes the activity. Any other isShow value, or code
     * 2, finishes at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCloseAdEvent(final ZjtxSignInShowAdEvent event) {
        if (event == null) {
            return;
        }
        switch (event.getWhat()) {
            case 1:
                if (event.getData().getIsShow() == 1) {
                    if (closeAdWorker != null) {
                        closeAdWorker.show(this);
                        dialogContent.setVisibility(View.INVISIBLE);
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
                break;
            case 2:
                finish();
                break;
        }
    }
}
