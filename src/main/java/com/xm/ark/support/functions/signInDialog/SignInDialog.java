/*
 * Shows a sign-in reward popup as an Activity with two layouts: a three-day layout when the bean's
 * sign count parses to 1–3, and a seven-day check-in grid otherwise. onCreate reads the dialog
 * bean from the intent, builds the chosen layout, then creates and loads up to four AdWorkers
 * (double, banner, close, video) whose callbacks set loaded flags and update buttons. Click
 * handling checks those flags: buttons either show a loaded ad or toast, and closing either hands
 * off to the controller's close-ad request or finishes at once. Results come back through
 * main-thread EventBus subscribers, which update the ticker, show the close ad or toast awards;
 * onDestroy undoes the EventBus registration done in onCreate.
 */
package com.xm.ark.support.functions.signInDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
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
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.launch.DeepLinkLauncher;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.sign.SignInDialogBean;
import com.xm.ark.base.beans.sign.SignInJddAwardBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.qzxSignInDialog.controller.QzxSignInDialogController;
import com.xm.ark.support.functions.signInDialog.controller.SignInDialogController;
import com.xm.ark.support.functions.signInDialog.event.SignInDataEvent;
import com.xm.ark.support.functions.signInDialog.event.SignInJddDataEvent;
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;
import com.xm.ark.support.views.ticker.TickerView;

import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ImageLoadListener;

/**
 * 签到弹框
 */
public class SignInDialog extends BaseActivity implements View.OnClickListener {

    public static final String CONFIG = StringDecoder.decode("");
    /**
     * CONFIG_JSON_OBJECT and CONFIG_STRING are the intent extra keys onCreate tries, string first,
     * to obtain the bean.
     */
    public static final String CONFIG_JSON_OBJECT = StringDecoder.decode("");
    public static final String CONFIG_STRING = StringDecoder.decode("");
    /**
     * Set once in onCreate; if neither extra supplies it the activity finishes there, and every
     * later handler reads reward, titles and sign day from it.
     */
    private SignInDialogBean dialogBean;
    private RelativeLayout contentLayout;
    /**
     * Image that slides vertically across the dialog once on open.
     */
    private View animView;
    /**
     * Flags like this one become true only inside an AdWorker's onAdLoaded; click and event
     * handlers test them before calling show.
     */
    boolean videoAdLoaded;
    boolean closeAdLoaded;
    Context context;
    Button moreButton;
    TextView videoAdButton;
    /**
     * Displays the reward number; later events overwrite it with a doubled or increased total.
     */
    private TickerView tickerView;
    /**
     * Taken from the intent's parcelable extra, or a new empty path when absent, and attached to
     * every ad request built here.
     */
    private SceneAdPath adPath;
    private ImageView headImage;
    /**
     * Index 0 is a placeholder so day n maps to index n; the loop in onCreate uses indexes 1 to 6
     * only, and day seven's view is looked up separately as the red pack.
     */
    private int[] signPointIds = {0, R.id.sign_point1, R.id.sign_point2, R.id.sign_point3,
            R.id.sign_point4, R.id.sign_point5, R.id.sign_point6, R.id.sign_point7};

    /**
     * Markers for days one and two of the three-day layout; day three is a separate ImageView.
     */
    private int[] count3PointIds = {R.id.tv_sign_3count_point1, R.id.tv_sign_3count_point2};
    LinearLayout adContainer;
    boolean doubleAdLoaded;

    /**
     * Used only in seven-day mode, where it starts at 4 and drops each timer tick; the more button
     * ignores clicks until it reaches 0. In three-day mode it stays 0, so the gate is always open.
     */
    int countdown = 0;
    /**
     * Runs the countdown task; cancelled and cleared in onDestroy.
     */
    Timer timer;

    /**
     * Ad placement ids, one per AdWorker created in onCreate.
     */
    private static final String doubleAdPlacement = StringDecoder.decode("");
    AdWorker bannerAdWorker;
    private static final String bannerAdPlacement = StringDecoder.decode("");

    private static final String closeAdPlacement = StringDecoder.decode("");
    private static final String videoAdPlacement = StringDecoder.decode("");
    private AdWorker videoAdWorker;
    private AdWorker doubleAdWorker;
    private TextView doubleButton;
    private AdWorker closeAdWorker;
    /**
     * Parsed from the bean's three-day sign count; 1 to 3 selects three-day mode, and it stays 0
     * when parsing fails.
     */
    private int signTimes = 0;
    /**
     * Created on the main thread in onCreate, so runnables posted to it from the Timer thread run
     * on the UI thread.
     */
    Handler handler;


    /**
     * Sends one statistics map holding the given action type plus the bean's reward, coin source
     * and source title; it reads dialogBean directly, so it must only run after onCreate has
     * confirmed the bean.
     */
    final void reportEvent(String actionType) {
        HashMap params = new HashMap<>();
        params.put(StringDecoder.decode(""), actionType);
        params.put(StringDecoder.decode(""), String.valueOf(dialogBean.getReward()));
        params.put(StringDecoder.decode(""), dialogBean.getCoinFrom());
        params.put(StringDecoder.decode(""), dialogBean.getFromTitle());
        StatisticsManager.getInstance(this).reportMap(StringDecoder.decode(""), params);
    }

    /**
     * Every AdWorker in this class gets its request here, so all ads share the same adPath taken
     * from the intent.
     */
    private SceneAdRequest createAdRequest(String adId) {
        SceneAdRequest adRequest = new SceneAdRequest(adId);
        adRequest.setAdPath(adPath);
        return adRequest;
    }


    /**
     * Builds a JSON object with one fixed pair, adds a second pair only for one particular type
     * value, and sends both via the three-day dialog controller. Any exception, including a JSON
     * failure, is caught and dropped so statistics cannot stop the dialog.
     */
    private void requestStatistics(String type) {
        try {
            JSONObject jason = new JSONObject();
            jason.put(StringDecoder.decode(""), StringDecoder.decode(""));
            if (type.equals(StringDecoder.decode(""))) {

                jason.put(StringDecoder.decode(""), StringDecoder.decode(""));
            }
            QzxSignInDialogController.getIns(context).requestQzxStatistics(type, jason);

        } catch (Exception e) {
        }
    }

    /**
     * Static helper that switches to the UI thread before touching the view, so ad callbacks can
     * call it from any thread. The mapping is reversed: passing View.VISIBLE sets the container
     * GONE, anything else makes it VISIBLE; the banner's close and failure callbacks pass VISIBLE.
     */
    static void setAdContainerVisibility(final SignInDialog dialog, final int visibility) {
        dialog.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.adContainer.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * Does nothing outside three-day mode. Otherwise packs sign count, operator type and three-day
     * type into JSON, e.g. signTimes 2 gives an object holding 2 and both type strings, formats it
     * into a deep-link string and dispatches it; a JSONException is printed and the launch
     * skipped.
     */
    private void launchThreeDayReward(String operatorType, String threeDayType) {
        if (signTimes > 0 && signTimes <= 3) {
            JSONObject obj = new JSONObject();
            try {
                obj.put(StringDecoder.decode(""), signTimes);
                obj.put(StringDecoder.decode(""), operatorType);
                obj.put(StringDecoder.decode(""), threeDayType);
                DeepLinkLauncher.dispatchLaunch(this, String.format(StringDecoder.decode(""), obj.toString()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same 1-to-3 range test used in onCreate and launchThreeDayReward; the two must stay in step.
     */
    private boolean isThreeDayMode() {
        return signTimes > 0 && signTimes <= 3;
    }

    // state 0 hides the double button, any other value shows it
    static void updateDoubleButton(SignInDialog dialog, final int state) {
        // Three-day mode has no double button, so state changes are ignored there; otherwise each
        // call also resets the button text to one fixed label.
        if (dialog.isThreeDayMode()) {

            return;
        }
        dialog.doubleButton.setVisibility(state == 0 ? View.GONE : View.VISIBLE);
        String LookVideoAward = StringDecoder.decode("");
        dialog.doubleButton.setText(LookVideoAward);
    }

    @Override
    public void finish() {
        // Every exit path ends here, including the close ad's onAdClosed and the bean-missing exit
        // in onCreate.
        super.finish();
        //去除跳转activity的动画效果
        overridePendingTransition(0, 0);
    }

    /**
     * Receives results of the double-reward request on the main thread. Case 1 hides the progress
     * dialog opened in the double ad's onRewardFinish and shows twice the reward, e.g. 50 becomes
     * 100; case 2 only hides that dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(SignInDataEvent event) {
        if (event == null) {
            return;
        }
        switch (event.getWhat()) {
            case 1: {
                // No double reward exists in three-day mode, so this case is ignored there.
                if (isThreeDayMode()) {
                    return;
                }
                ((BaseActivity) context).hideDialog();
                tickerView.setText(String.valueOf(dialogBean.getReward() * 2));
                moreButton.setText(StringDecoder.decode(""));
            }
            break;
            case 2: {
                ((BaseActivity) context).hideDialog();
            }
            break;
            default:
                break;
        }
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Separate if blocks, not else-if, test the id; only one matches per click, and the
        // tracking call at the end runs for every click.
        int id = v.getId();
        if (id == R.id.sceneAdSd_more_btn) {
            // On the third day the more button skips the close ad: it launches the three-day
            // reward link, dispatches a second fixed link and finishes at once.
            if (signTimes == 3) {
                launchThreeDayReward(StringDecoder.decode(""), StringDecoder.decode(""));
                DeepLinkLauncher.dispatchLaunch(this, StringDecoder.decode(""));
                finish();
            } else {
                // Seven-day gate: the timer fires first at 0 ms, so countdown goes 4→3 at 0 s, 2
                // at 1 s, 1 at 2 s and 0 at about 3 s, before which clicks do nothing.
                if (countdown <= 0) {
                    // With a close ad ready the activity does not finish here; it finishes later
                    // in showCloseAdEvent or in the close ad's onAdClosed.
                    if (closeAdLoaded) {
                        //加载关闭广告加载完成并，展示广告
                        SignInDialogController.getIns(this).hasShowCloseAd(3);
                    } else {
                        finish();
                    }

                    requestStatistics(StringDecoder.decode(""));
                    reportEvent(StringDecoder.decode(""));

                    // No-op in seven-day mode, since launchThreeDayReward checks the sign count
                    // itself.
                    launchThreeDayReward(StringDecoder.decode(""), StringDecoder.decode(""));
                }

            }
        }

        if (id == R.id.sceneAdSd_double_btn) {
            reportEvent(StringDecoder.decode(""));
            StatisticsManager.getInstance(this).reportTrackedEvent(dialogBean.getFromTitle(), StringDecoder.decode(""), "");
            // Both the loaded flag and a live worker are required; the worker is nulled only in
            // onDestroy. The reward result is handled in the double ad's onRewardFinish.
            if (doubleAdLoaded) {
                //加载广告成功
                if (doubleAdWorker != null) {
                    doubleAdWorker.show(this);
                } else {
                    ToastUtils.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
                }
            } else {
                ToastUtils.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }
        }
        if (id == R.id.sceneAdSd_video_ad_btn) {
            reportEvent(StringDecoder.decode(""));
            StatisticsManager.getInstance(this).reportTrackedEvent(dialogBean.getFromTitle(), StringDecoder.decode(""), "");
            // Any award for this video arrives through the worker's onRewardFinish and later
            // showJddAward.
            if (videoAdLoaded && videoAdWorker != null) {
                videoAdWorker.show(this);
            } else {
                ToastUtils.showSingleToast(this, StringDecoder.decode(""));
            }
            // Runs whether or not the video was shown.
            launchThreeDayReward(StringDecoder.decode(""), StringDecoder.decode(""));

        }
        // This button is made visible and clickable only when signTimes is 3, so this path exists
        // only on the third day.
        if (id == R.id.iv_dialog_close_btn) {
            if (closeAdLoaded) {
                //加载广告成功
                SignInDialogController.getIns(this).hasShowCloseAd(3);

            } else {
                finish();
            }
            launchThreeDayReward(StringDecoder.decode(""), StringDecoder.decode(""));

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sceneadsdk_sign_in_dialog);
        // Reset before any worker is created, so buttons stay inactive until the matching
        // onAdLoaded fires.
        doubleAdLoaded = false;
        closeAdLoaded = false;
        context = this;
        contentLayout = findViewById(R.id.sceneadsdk_generalWinningDialogContent);
        tickerView = findViewById(R.id.sceneAdSdk_ticker_view);

        // The ticker font comes from an asset file; a missing asset would fail here during
        // onCreate.
        Typeface typeface = Typeface.createFromAsset(getAssets(), StringDecoder.decode(""));
        tickerView.setTypeface(typeface);
        headImage = findViewById(R.id.sceneadsdk_headImage);
        doubleButton = findViewById(R.id.sceneAdSd_double_btn);
        doubleButton.setOnClickListener(this);

        moreButton = findViewById(R.id.sceneAdSd_more_btn);
        moreButton.setOnClickListener(this);
        videoAdButton = findViewById(R.id.sceneAdSd_video_ad_btn);
        videoAdButton.setOnClickListener(this);
        adContainer = (LinearLayout) findViewById(R.id.sceneAdSdk_ad_linner_layout);


        animView = findViewById(R.id.sceneadsdk_winning_dialog_anim_img);
        // Registered before the bean check, so an early finish still reaches onDestroy's
        // unregister.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        // The JSON string extra wins over the Serializable one; if neither exists a long toast is
        // shown and the null check below finishes the activity.
        if (intent.getStringExtra(CONFIG_STRING) != null) {
            dialogBean = JSON.parseObject(intent.getStringExtra(CONFIG_STRING), SignInDialogBean.class);
        } else if (intent.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
            dialogBean = (SignInDialogBean) intent.getSerializableExtra(CONFIG_JSON_OBJECT);
        } else {
            ToastUtils.makeText(this, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
        }

        Parcelable adPayloadParcelable = intent.getParcelableExtra(StringDecoder.decode(""));
        if (adPayloadParcelable != null) {
            adPath = (SceneAdPath) adPayloadParcelable;
        } else {
            adPath = new SceneAdPath();
        }
        // Any failure, such as a missing or non-numeric count, leaves signTimes at 0, which
        // selects seven-day mode.
        try {
            String sign3 = dialogBean.getSign3WithCount();

            signTimes = Integer.valueOf(sign3);
        } catch (Exception e) {
        }
        // All code below dereferences the bean, so the activity must end here when it is missing.
        if (dialogBean == null) {
            finish();
            return;
        }
        String rewardValue = String.valueOf(dialogBean.getReward());
        // The first call, with the false flag, sets a string formatted from 0 using the reward's
        // digit count (3 for a reward of 120); the second call sets the actual reward, so the
        // ticker moves from that starting text.
        tickerView.setText(String.format(StringDecoder.decode("") + rewardValue.length() + StringDecoder.decode(""), 0), false);
        tickerView.setText(rewardValue);
        TextView rewardUnit = (TextView) findViewById(R.id.general_winning_unit1);
        // With no unit in the bean the unit label is hidden rather than left with layout text.
        if (dialogBean.getRewardUnit() != null) {
            rewardUnit.setText(dialogBean.getRewardUnit());
        } else {
            ViewUtils.hide(rewardUnit);
        }
        if (signTimes > 0 && signTimes <= 3) {
            //显示新版3日签到
            launchThreeDayReward(StringDecoder.decode(""), "");
            findViewById(R.id.sceneadsdk_signIn_3count).setVisibility(View.VISIBLE);
            if (signTimes == 3) {
                headImage.setImageResource(R.mipmap.sceneadsdk_signin_title_sign_success);
            } else {
                headImage.setImageResource(R.mipmap.sceneadsdk_signin_title_sign);
            }
            videoAdButton.setVisibility(View.VISIBLE);
            // Starts from a fixed default unit, replaced by the scene params' unit when those
            // exist; an empty result falls back to another fixed string in the format call.
            String unit = StringDecoder.decode("");
            if (AdCoreConfig.getSceneParams() != null) {
                unit = AdCoreConfig.getSceneParams().getRewardUnit();
            }
            videoAdButton.setText(String.format(StringDecoder.decode(""), TextUtils.isEmpty(unit) ? StringDecoder.decode("") : unit));
            final TextView sign3Txt = (TextView) findViewById(R.id.sceneadsdk_signInTxt);
            // Only the third day changes the more button's text and exposes the close button.
            if (signTimes == 3) {

                sign3Txt.setText(Html.fromHtml(StringDecoder.decode("")));
                moreButton.setText(StringDecoder.decode(""));
                View closeButton = findViewById(R.id.iv_dialog_close_btn);
                closeButton.setVisibility(View.VISIBLE);
                closeButton.setOnClickListener(this);
            } else {

                // Days one and two use a message built from signTimes, shown smaller at 13 sp.
                String fmt = String.format(StringDecoder.decode(""), signTimes);
                sign3Txt.setTextSize(13);
                sign3Txt.setText(Html.fromHtml(fmt));
            }
            // Day i+1 is marked signed when signTimes reaches it: signTimes 1 marks only the first
            // point, 2 marks both. A bad colour string is printed and the point keeps whatever was
            // already applied.
            for (int i = 0; i < count3PointIds.length; i++) {
                TextView point = (TextView) findViewById(count3PointIds[i]);
                int day = i + 1;
                point.setText(String.valueOf(day));

                try {
                    if (signTimes >= day) {
                        point.setBackgroundResource(R.mipmap.scenesdk_signin_3day_signin_icon);
                        point.setTextColor(Color.parseColor(StringDecoder.decode("")));
                    } else {
                        point.setBackgroundResource(R.mipmap.scenesdk_signin_3day_no_signin_icon);
                        point.setTextColor(Color.parseColor(StringDecoder.decode("")));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            ImageView point3View = (ImageView) findViewById(R.id.iv_sign_3day_point3);
            // The day-three prize image switches to its opened form only when signTimes is 3.
            point3View.setBackgroundResource(signTimes == 3 ? R.mipmap.scenesdk_open_5rmb_redpack : R.mipmap.scenesdk_signin_5yuan_award);


            // Pulses the day-three image from 0.9 to 1.2 scale about its own centre (pivot type 1
            // with 0.5), reversing every 300 ms indefinitely.
            ScaleAnimation ra = new ScaleAnimation(0.9F, 1.2F, 0.9F, 1.2F, 1, 0.5F, 1, 0.5F);
            ra.setDuration(300);
            ra.setRepeatCount(Animation.INFINITE);
            ra.setRepeatMode(Animation.REVERSE);
            point3View.setAnimation(ra);

        } else {
            findViewById(R.id.sceneadsdk_signIn).setVisibility(View.VISIBLE);
            // The header shows the success image whenever the bean allows doubling.
            if (dialogBean.showDouble()) {
                headImage.setImageResource(R.mipmap.sceneadsdk_signin_title_sign_success);
            } else {
                headImage.setImageResource(R.mipmap.sceneadsdk_signin_title_sign);
            }

            final TextView sign7Txt = (TextView) findViewById(R.id.sceneadsdk_signInTxt);
            // The spans use fixed character offsets, 2–3 and 8–9, that depend on the layout of the
            // format text; changing that text means moving these offsets.
            if (dialogBean.getSignDay() != 7) {
                ForegroundColorSpan WhitespanColor = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
                ForegroundColorSpan dblackspanColor = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));

                SpannableString builder = new SpannableString(String.format(Locale.CHINA, (StringDecoder.decode("")), dialogBean.getSignDay(), 7, dialogBean.getRmb() == null ? StringDecoder.decode("") : StringDecoder.decode("") + dialogBean.getRmb() + StringDecoder.decode("")));
                builder.setSpan(WhitespanColor, 2, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                builder.setSpan(dblackspanColor, 8, 9, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                if (dialogBean.getRmb() != null) {
                    ForegroundColorSpan blackspanColor = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
                    // The amount span starts at 11 and covers the amount's length, e.g. an amount
                    // of "5" is coloured over 11 to 12.
                    builder.setSpan(blackspanColor, 11, 11 + dialogBean.getRmb().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }

                sign7Txt.setText(builder);
            } else {
                ForegroundColorSpan WhitespanColor = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
                // On day seven only one span, at offsets 5–6, is applied.
                SpannableString builder = new SpannableString(String.format(Locale.CHINA, (StringDecoder.decode("")), 7));
                builder.setSpan(WhitespanColor, 5, 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                sign7Txt.setText(builder);
            }


            // Days 1 to 6 light up when signDay has reached them, e.g. signDay 4 lights points 1–4
            // and leaves 5 and 6 dim.
            for (int i = 1; i <= 6; i++) {
                TextView point = (TextView) findViewById(signPointIds[i]);
                point.setText(String.valueOf(i));
                if (dialogBean.getSignDay() >= i) {
                    point.setBackgroundResource(R.mipmap.sceneadsdk_signin_point_light);
                    point.setTextColor(Color.parseColor(StringDecoder.decode("")));
                } else {
                    point.setTextColor(Color.parseColor(StringDecoder.decode("")));
                    point.setBackgroundResource(R.mipmap.sceneadsdk_signin_point);
                }
            }

            // Day seven's view shows a downloaded red-pack bitmap when the bean has a URL;
            // otherwise it uses the local gift, opened only when signDay is 7.
            final ImageView redPackView = (ImageView) findViewById(R.id.sign_point7);
            if (dialogBean.getRedPackUrl() != null) {

                ImageLoader.getInstance().loadImage(dialogBean.getRedPackUrl(), new ImageLoadListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        if (redPackView != null) {
                            redPackView.setImageBitmap(loadedImage);
                        }

                    }

                });
            } else {
                if (dialogBean.getSignDay() == 7) {
                    redPackView.setBackgroundResource(R.mipmap.sceneadsdk_signin_gift_open);
                } else {
                    redPackView.setBackgroundResource(R.mipmap.sceneadsdk_signin_gift);
                }
            }


            // The timer thread cannot touch views, so each tick only decrements countdown and
            // posts work to the main-thread handler.
            countdown = 4;
            timer = new Timer();
            handler = new Handler();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    countdown--;
                    handler.post(new PermissionRequestHelper(SignInDialog.this));

                }

            };
            timer.schedule(timerTask, 0, 1000);
        }


        // Moves the view from one parent height above to one parent height below over 1.2 s;
        // fillAfter keeps it at the end position.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_PARENT, -1.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f);
        animation.setDuration(1200);
        animation.setFillAfter(true);
        animView.startAnimation(animation);
        // Reports the window name only when the bean supplies a non-empty one.
        if (!TextUtils.isEmpty(dialogBean.getWindowName())) {
            StatisticsManager.getInstance(getApplicationContext()).reportWithValue(dialogBean.getWindowName());
        }

        // The double ad exists only outside three-day mode and when the bean allows doubling.
        // Loading reveals the double button; finishing the reward hides it, opens a progress
        // dialog and asks the controller for the doubled reward, and handleEvent hides that dialog
        // when a SignInDataEvent arrives.
        if (!isThreeDayMode() && doubleAdWorker == null && dialogBean.showDouble()) {
            doubleAdWorker = new AdWorker(this, createAdRequest(doubleAdPlacement), null, new AdEventListener() {
                @Override
                public void onAdLoaded() {
                    doubleAdLoaded = true;
                    updateDoubleButton(SignInDialog.this, 1);

                }

                @Override
                public void onRewardFinish() {
                    String rewordPopName = StringDecoder.decode("");
                    String rewordPopPage = StringDecoder.decode("");
                    updateDoubleButton(SignInDialog.this, 0);
                    ((BaseActivity) context).showDialog();
                    SignInDialogController.getIns(context).postDouble();
                }
            });
            doubleAdWorker.load();
        }

        // The banner renders into xmSceneAdContainer and is shown as soon as it loads, with the
        // background animation. Close, load failure and show failure all pass VISIBLE, which hides
        // adContainer.
        if (bannerAdWorker == null) {
            AdWorkerParams bannerParams = new AdWorkerParams();
            bannerParams.setBannerContainer((ViewGroup) findViewById(R.id.xmSceneAdContainer));
            bannerAdWorker = new AdWorker(this, createAdRequest(bannerAdPlacement), bannerParams, new AdEventListener() {
                @Override
                public void onAdClicked() {
                    reportEvent(StringDecoder.decode(""));
                    String rewordPopName = StringDecoder.decode("");
                    String rewordPopPage = StringDecoder.decode("");
                }

                @Override
                public void onAdClosed() {
                    String rewordPopName = StringDecoder.decode("");
                    String rewordPopPage = StringDecoder.decode("");
                    setAdContainerVisibility(SignInDialog.this, View.VISIBLE);
                }

                @Override
                public void onAdFailed(String errorMsg) {
                    String rewordPopName = StringDecoder.decode("");
                    String rewordPopPage = StringDecoder.decode("");
                    setAdContainerVisibility(SignInDialog.this, View.VISIBLE);
                }

                @Override
                public void onAdLoaded() {
                    if (bannerAdWorker != null) {
                        bannerAdWorker.show(SignInDialog.this);
                        openFlowAdAnimation();
                        String rewordPopName = StringDecoder.decode("");
                        String rewordPopPage = StringDecoder.decode("");
                    }
                }

                @Override
                public void onAdShowFailed() {
                    String rewordPopName = StringDecoder.decode("");
                    String rewordPopPage = StringDecoder.decode("");
                    setAdContainerVisibility(SignInDialog.this, View.VISIBLE);
                }

                @Override
                public void onAdShowed() {
                    String rewordPopName = StringDecoder.decode("");
                    String rewordPopPage = StringDecoder.decode("");
                }


            });
            bannerAdWorker.load();
        }

        // Only the loaded flag is recorded here; the ad is shown from showCloseAdEvent, and
        // closing it ends the activity through onAdClosed.
        if (closeAdWorker == null) {
            closeAdWorker = new AdWorker(this, createAdRequest(closeAdPlacement), null, new AdEventListener() {
                @Override
                public void onAdClosed() {
                    finish();
                }

                @Override
                public void onAdLoaded() {
                    closeAdLoaded = true;
                }

            });
            closeAdWorker.load();
        }

        // A finished video runs VideoRewardRunnable on the UI thread and asks the controller for
        // the three-times award, which showJddAward handles.
        if (videoAdWorker == null) {
            videoAdWorker = new AdWorker(this, createAdRequest(videoAdPlacement), null, new AdEventListener() {
                @Override
                public void onAdLoaded() {
                    videoAdLoaded = true;
                }

                @Override
                public void onRewardFinish() {
                    runOnUiThread(new VideoRewardRunnable(SignInDialog.this));
                    SignInDialogController.getIns(context).postJddSignInThreeTimesAward();

                }
            });
            videoAdWorker.load();
        }


        // Sends one statistics request each time the dialog is created.
        requestStatistics(StringDecoder.decode(""));

    }

    @Override
    protected void onDestroy() {
        // Destroys the double, banner and video workers, cancels the timer so no more ticks post
        // to this activity, then unregisters from EventBus.
        super.onDestroy();
        if (doubleAdWorker != null) {
            doubleAdWorker.destroy();
            doubleAdWorker = null;
        }
        if (bannerAdWorker != null) {
            bannerAdWorker.destroy();
            bannerAdWorker = null;
        }
        if (videoAdWorker != null) {
            videoAdWorker.destroy();
            videoAdWorker = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        EventBus.getDefault().unregister(this);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the dialog can only close through its buttons or the close ad.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Called from the banner's onAdLoaded to reveal and animate the background behind the ad.
     */
    public void openFlowAdAnimation() {
        View adBg = findViewById(R.id.sceneAdSd_ad_bg);
        adBg.setVisibility(View.VISIBLE);
        adBg.startAnimation(AnimationUtils.loadAnimation(this, R.anim.sceneadsdk_ad_bg_anim));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCloseAdEvent(SignInShowAdEvent event) {
        if (event == null) {
            return;
        }
        if (event.getWhat() == 1) {

            if (event.getData().getIsShow() == 1 && closeAdLoaded) {
                //加载广告成功
                if (closeAdWorker != null) {
                    closeAdWorker.show(this);
                    contentLayout.setVisibility(View.INVISIBLE);
                } else {
                    finish();
                }

            } else {
                finish();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showJddAward(SignInJddDataEvent event) {
        if (event == null) {
            return;
        }
        switch (event.getWhat()) {
            case 2: {
                SignInJddAwardBean awardBean = event.getData();
                if (awardBean == null) {

                    ToastUtils.showSingleToast(this, StringDecoder.decode(""));
                    return;
                }
                int jddCount = awardBean.getCoinCount();
                if (signTimes == 3) {
                    ToastUtils.showSingleToast(this, String.format(StringDecoder.decode(""), jddCount));
                } else {
                    tickerView.setText(String.valueOf(dialogBean.getReward() + jddCount));
                }
            }
            break;
            case 3: {
                Toast.makeText(getApplicationContext(), StringDecoder.decode(""),
                        Toast.LENGTH_SHORT).show();
            }
            break;
            default:
                break;
        }

    }
}
