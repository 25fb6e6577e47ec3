/*
 * Shows a sign-in reward dialog built from a QzxSignInDialogBean passed in the launching Intent,
 * filling one of three panels: a consecutive-sign-in panel when getHasSign3DayWithDay is nonzero,
 * otherwise a new-user or a returning-user panel. onCreate binds the views, fills them, creates
 * three AdWorkers (a rewarded "double" ad, a banner placed in the ad container, and an ad shown on
 * close) and starts a one-second countdown that gates the "more" button. onClick reports
 * statistics, then shows ads, launches a deep link or finishes. When the double ad's reward
 * completes, SignInDialogController.postDouble is requested, and handleEvent updates the screen
 * from SignInDataEvent messages delivered on the main thread through EventBus. Fields set in
 * onCreate (signInBean, context, adPath and the views) are shared by every later callback, and
 * onDestroy releases the ad workers, cancels the timer and unregisters from EventBus.
 */
package com.xm.ark.support.functions.qzxSignInDialog;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.launch.DeepLinkLauncher;
import com.xm.ark.adcore.utils.common.AdTextHelper;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.qzxsign.QzxSignInDialogBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.qzxSignInDialog.controller.QzxSignInDialogController;
import com.xm.ark.support.functions.signInDialog.controller.SignInDialogController;
import com.xm.ark.support.functions.signInDialog.event.SignInDataEvent;
import com.xm.ark.support.views.ticker.TickerView;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.ErrorFormatter;
import unnamed.ImageLoadListener;

/**
 * The activity is its own View.OnClickListener, so a single onClick serves every button registered
 * in onCreate and tells them apart by view id.
 */
public class QzxSignInDialog
        extends BaseActivity
        implements View.OnClickListener {

    static {
        StringDecoder.decode("");
    }

    public static final String CONFIG_STRING = StringDecoder.decode("");
    public static final String CONFIG = StringDecoder.decode("");
    /**
     * Intent extra key under which onCreate looks for the serialized QzxSignInDialogBean.
     */
    public static final String CONFIG_JSON_OBJECT = StringDecoder.decode("");
    /**
     * Read from the launch Intent in onCreate; when it is absent, onCreate finishes the activity
     * before any view or ad is set up.
     */
    private QzxSignInDialogBean signInBean;


    private TextView doubleButton;
    private TickerView tickerView;
    /**
     * Set to true only by the close ad's onAdLoaded; the close button shows that ad when this is
     * true and otherwise finishes at once.
     */
    boolean closeAdLoaded;
    private AdWorker closeAdWorker;
    Handler handler;
    Timer countdownTimer;
    Context context;
    Button moreButton;
    /**
     * Decremented once per tick by the timer task; the first tick runs immediately because the
     * delay is 0, so the value goes 3, 2, 1, 0 over about three seconds, and only then does the
     * more button close the dialog.
     */
    int countdown = 4;
    AdWorker bannerAdWorker;
    private AdWorker doubleAdWorker;
    /**
     * Cleared in onCreate and set by the double ad's onAdLoaded; both the double button and the
     * streak button check it together with a non-null worker before showing the ad.
     */
    boolean doubleAdReady;
    /**
     * The layout that holds the banner; it is collapsed when the banner fails to load, fails to
     * show or is closed.
     */
    LinearLayout adContainer;
    private static final String bannerAdScene = StringDecoder.decode("");
    private static final String doubleAdScene = StringDecoder.decode("");
    /**
     * Taken from the Intent's parcelable extra, or a fresh SceneAdPath when none is given, and
     * attached to every ad request through applyAdPath.
     */
    private SceneAdPath adPath;

    /**
     * Gives each of the three ad requests the same adPath, so it must be called only after
     * onCreate has assigned adPath.
     */
    private void applyAdPath(SceneAdRequest request) {
        request.setAdPath(adPath);
        if (Build.BRAND.equals("")
                && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Posts the change with runOnUiThread so ad listener callbacks can call it from any thread. A
     * value of 0 means GONE and any other value means VISIBLE; every call shown here passes 0.
     */
    static void setAdContainerVisible(QzxSignInDialog target,final int visibleState){
        target.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                target.adContainer.setVisibility(visibleState == 0 ? LinearLayout.GONE : LinearLayout.VISIBLE);
                if(Math.floorDiv(12,10) < 0){
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        if (Build.BRAND.equals("")
                && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        if(64*1024*1024L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Sends a statistics event only for a streak bean or a new-user bean; a returning user with no
     * streak produces no report. JSON or controller errors are caught and dropped, so a failed
     * report never interrupts the click that triggered it.
     */
    private void reportSignInStatistics(String event, String clickValue) {
        // An empty click value is replaced by a fixed default before it is used.
        if (clickValue.isEmpty()) {
            clickValue = StringDecoder.decode("");
        }
        try {
            if (0 != signInBean.getHasSign3DayWithDay()
                    || 1 == signInBean.getIsNewUser()) {
                JSONObject jsobJ = new JSONObject();
                // When a bean has both a streak and the new-user flag, the streak wins, so only
                // one type value is recorded.
                if (0 != signInBean.getHasSign3DayWithDay()) {
                    jsobJ.put(StringDecoder.decode(""), StringDecoder.decode(""));
                } else if (1 == signInBean.getIsNewUser()) {
                    jsobJ.put(StringDecoder.decode(""), StringDecoder.decode(""));
                }
                // The click value is attached only for one specific event name; all other events
                // carry just the type value.
                if (event.equals(StringDecoder.decode(""))) {
                    jsobJ.put(StringDecoder.decode(""), clickValue);
                }
                QzxSignInDialogController.getIns(context).requestQzxStatistics(event, jsobJ);
            }
        } catch (Exception e) {

        }
        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * Builds a map with the click position, the reward as text, the coin source and the source
     * title, then reports it under one fixed event name. Called when the more button closes the
     * dialog, from the double button and from a banner click.
     */
    final void reportRewardStatistics(
            String position){
        Map<String, String> statisticsmap = new HashMap<>();
        statisticsmap.put(StringDecoder.decode(""), position);
        statisticsmap.put(StringDecoder.decode(""), String.valueOf(signInBean.getReward()));
        statisticsmap.put(StringDecoder.decode(""), signInBean.getCoinFrom());
        statisticsmap.put(StringDecoder.decode(""), signInBean.getFromTitle());
        StatisticsManager.getInstance(this).reportMap(StringDecoder.decode(""), statisticsmap);
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    /**
     * Passing 0 hides both the double button and the streak sign button; any other value shows
     * both and resets the double button's label. The dialog passes 1 when the double ad loads and
     * 0 when its reward finishes, so the doubling cannot be started again from the UI.
     */
    static void updateDoubleState(QzxSignInDialog target, int showDouble) {
        target.doubleButton.setVisibility(showDouble == 0 ? View.GONE : View.VISIBLE);
        target.doubleButton.setText(StringDecoder.decode(""));
        target.findViewById(R.id.sceneAdSd_activity_3daySignBtn)
                .setVisibility(showDouble == 0 ? View.GONE : View.VISIBLE);
        for (int i = 0; i < 10; i++) {

        }
        if(64*1024*1024L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Zero animation resources remove the exit transition, so the dialog disappears at once
        // instead of sliding or fading out.
        overridePendingTransition(0, 0);
        if (Build.BRAND.equals("")
                && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Runs on the main thread for each SignInDataEvent. Values 1 and 2 are handled and any other
     * value is ignored; both branches first hide the progress dialog that onRewardFinish shows
     * before it requests the doubling.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(SignInDataEvent event) {
        if (null == event) {
            for (int i = 0; i < 10; i++) {

            }
            return;
        }
        switch (event.getWhat()) {
            // In streak mode this shows a long toast and hides the streak button; in the other
            // modes it only hides the progress dialog.
            case 2:
                ((BaseActivity) context).hideDialog();
                if (0 != signInBean.getHasSign3DayWithDay()) {
                    ToastUtils.makeText(context, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
                    findViewById(R.id.sceneAdSd_activity_3daySignBtn)
                            .setVisibility(View.GONE);
                }
                break;

            // In streak mode the toast shows the doubled reward with its unit; otherwise the
            // ticker is set to the doubled reward (a reward of 50 shows 100) and the more button's
            // label changes.
            case 1:
                ((BaseActivity) context).hideDialog();
                if (0 != signInBean.getHasSign3DayWithDay()) {
                    ToastUtils.makeText(
                            context,
                            String.format(StringDecoder.decode(""),
                                    signInBean.getReward() * 2, AdTextHelper.resolveRewardUnit()),
                            Toast.LENGTH_LONG
                    ).show();
                    findViewById(R.id.sceneAdSd_activity_3daySignBtn)
                            .setVisibility(View.GONE);
                } else {
                    tickerView.setText(String.valueOf(signInBean.getReward() * 2));
                    moreButton.setText(StringDecoder.decode(""));
                }
                break;
            default:
                break;
        }
        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * Returns an empty span for null or empty input without compiling the pattern; otherwise it
     * colors only the first match of the pattern and leaves the rest of the text plain.
     */
    public SpannableString highlightNumber(String text) {
        if (text == null || text.isEmpty()) {
            SpannableString spannableString = new SpannableString("");
            if (Build.BRAND.equals("")
                    && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return spannableString;
        }
        String regex = StringDecoder.decode("");
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(text);
        SpannableString spannableString = new SpannableString(text);
        if (matcher.find()) {
            String number = matcher.group();
            // indexOf finds the first occurrence of the matched text, and the end is exclusive.
            // For example, a three-character match at index 5 is colored from 5 to 8.
            int start = text.indexOf(number);
            int end = start + number.length();
            // SPAN_INCLUSIVE_INCLUSIVE lets text inserted later at either edge of the match take
            // the color as well.
            spannableString.setSpan(
                    new ForegroundColorSpan(Color.parseColor(StringDecoder.decode(""))),
                    start,
                    end,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        if (Build.BRAND.equals("")
                && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return spannableString;
    }

    /**
     * Dispatches on the clicked view's id. Every path, including ids with no branch, ends by
     * passing the view to the Sensors Data auto-track helper.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(final View view) {
        if (view.getId() == R.id.sceneAdSd_more_btn) {
            // Clicks before the countdown reaches zero do nothing. finish only marks the activity
            // as finishing, so the reward report that follows still runs with signInBean in place.
            if (countdown <= 0) {
                reportSignInStatistics(StringDecoder.decode(""), StringDecoder.decode(""));
                finish();
                reportRewardStatistics(StringDecoder.decode(""));
            }

        } else if (view.getId() == R.id.sceneAdSd_double_btn) {
            // Reward statistics and the tracked event are sent before the ad check, so they are
            // recorded even when no ad is ready and only the no-ad toast appears.
            reportRewardStatistics(StringDecoder.decode(""));
            StatisticsManager.getInstance(this).reportTrackedEvent(signInBean.getFromTitle(), StringDecoder.decode(""), "");
            if (doubleAdReady && doubleAdWorker != null) {
                doubleAdWorker.show(this);
            } else {
                ToastUtils.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }
        } else if (view.getId() == R.id.sceneAdSd_activity_btn) {
            // Builds a nested JSON launch request whose inner object holds a fixed prefix joined
            // to the bean's jump URL, and hands it to DeepLinkLauncher. Any exception is
            // swallowed, so the statistics report and finish still run.
            try {
                String string1 = signInBean.getJumpUrl();
                JSONObject deeplinkTab2 = new JSONObject();
                deeplinkTab2.put(StringDecoder.decode(""), StringDecoder.decode("") + string1);
                JSONObject json = new JSONObject();
                json.put(StringDecoder.decode(""), StringDecoder.decode(""));
                json.put(StringDecoder.decode(""), deeplinkTab2);
                DeepLinkLauncher.dispatchLaunch(context, json.toString());
            } catch (Exception e1) {

            }
            reportSignInStatistics(StringDecoder.decode(""), StringDecoder.decode(""));
            finish();

        } else if (view.getId() == R.id.sceneAdSd_activity_3daySignBtn) {
            // Uses the same double ad as the double button, but reports sign-in statistics instead
            // of reward statistics, and reports them whether or not the ad was shown.
            if (doubleAdReady && doubleAdWorker != null) {
                doubleAdWorker.show(this);
            } else {
                ToastUtils.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }
            reportSignInStatistics(StringDecoder.decode(""), StringDecoder.decode(""));
        } else if (view.getId() == R.id.sceneAdSdk_close) {
            reportSignInStatistics(StringDecoder.decode(""), StringDecoder.decode(""));
            // When the close ad is shown, its onAdClosed or onAdShowFailed listener finishes the
            // activity, so the dialog stays open until the ad ends.
            if (closeAdLoaded && closeAdWorker != null) {
                closeAdWorker.show(this);
            } else {
                finish();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if (Build.BRAND.equals("")
                && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }





    /**
     * The order matters: views and the EventBus registration come first, then the bean and ad path
     * from the Intent, then the panel for the bean's mode, then the three ad workers, the
     * countdown timer and the opening statistics report.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qzx_sign_in_dialog);
        doubleAdReady = false;
        context = this;
        tickerView = findViewById(R.id.sceneAdSdk_ticker_view);
        AssetManager assetManager = getAssets();
        // Loads the ticker's font from the app assets; the asset name is fixed in code.
        Typeface typeface = Typeface.createFromAsset(assetManager, StringDecoder.decode(""));
        tickerView.setTypeface(typeface);
        doubleButton = findViewById(R.id.sceneAdSd_double_btn);
        doubleButton.setOnClickListener(this);
        findViewById(R.id.sceneAdSdk_close).setOnClickListener(this);
        moreButton = (Button) findViewById(R.id.sceneAdSd_more_btn);
        moreButton.setOnClickListener(this);
        adContainer = findViewById(R.id.sceneAdSdk_ad_linner_layout);
        AdTextHelper.replaceSensitiveText((TextView) findViewById(R.id.general_winning_unit1));
        // Balanced by the unregister in onDestroy, which also runs when the activity finishes
        // early because the bean is missing.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        // When no bean is present, the user sees a long toast and the check further down finishes
        // the activity.
        if (intent.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
            //这里说明成功拿到骗破的实体对象了
            signInBean = (QzxSignInDialogBean) intent.getSerializableExtra(CONFIG_JSON_OBJECT);
        } else {
            ToastUtils.makeText(this, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
        }
        // A missing ad-path extra falls back to an empty SceneAdPath, so applyAdPath never
        // receives null.
        Parcelable object = intent.getParcelableExtra(StringDecoder.decode(""));
        if (null != object) {
            adPath = (SceneAdPath) object;
        } else {
            adPath = new SceneAdPath();
        }
        if (Build.BRAND.equals("")
                && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // Stops setup before any view or ad code reads the bean; the early return also skips
        // creating the ad workers and the timer.
        if (null == signInBean) {
            finish();
            if(64*1024*1024L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }



        final ImageView headView = findViewById(R.id.sceneadsdk_headImage);
        // The image loads asynchronously; the listener keeps a final reference to the view and
        // sets the bitmap only if the view was found.
        ImageLoader.getInstance().loadImage(signInBean.getHeadImage(), new ImageLoadListener() {
            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                if (headView != null) {
                    headView.setImageBitmap(bitmap);
                }
                for (int i = 0; i < 10; i++) {

                }
            }
        });

        // The reward's digit count goes into the first text (3 for a reward of 128), which is
        // applied to 0 without animation. The second setText then moves the ticker to the real
        // reward.
        String numbers = String.valueOf(signInBean.getReward());
        tickerView.setText(
                String.format(StringDecoder.decode("") + numbers.length() + StringDecoder.decode(""), 0),
                false);
        tickerView.setText(numbers);
        //连续签到的样式
        if (0 != signInBean.getHasSign3DayWithDay()) {
            // The streak button is wired only in this branch, so in the other modes it never
            // receives clicks.
            findViewById(R.id.sceneAdSd_activity_3daySignBtn).setOnClickListener(this);
            findViewById(R.id.sceneadsdk_3daySign).setVisibility(View.VISIBLE);
            findViewById(R.id.sceneAdSdk_close).setVisibility(View.VISIBLE);
            TextView threeDaySignText = (TextView) findViewById(R.id.sceneadsdk_3daySign_sign);
            TextView threeDaySignTitle = (TextView) findViewById(R.id.sceneadsdk_3daySign_title);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
            SpannableString textString = new SpannableString(
                    String.format(StringDecoder.decode(""), signInBean.getHasSign3DayWithDay()));
            // Colors only the character at index 3, since the end index is exclusive. A formatted
            // string shorter than four characters would make setSpan throw.
            textString.setSpan(colorSpan, 3, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            threeDaySignText.setText(textString);
            threeDaySignTitle.setText(signInBean.getSign3DayTitle());
            final ImageView imageview1 = (ImageView) findViewById(R.id.sceneadsdk_reward_3daySignImage);
            // The image URL is the bean's format string filled with the streak day count, so each
            // count can map to its own image.
            String url = String.format(signInBean.getSign3DayFormat(), signInBean.getHasSign3DayWithDay());
            ImageLoader.getInstance().loadImage(url, new ImageLoadListener() {
                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    if (imageview1 != null) {
                        imageview1.setImageBitmap(bitmap);
                    }
                    if(64*1024*1024L > System.currentTimeMillis()){
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
        } else {
            // The 30-day panel is used for every bean without a streak; the new-user flag then
            // picks between the two sub-layouts.
            findViewById(R.id.sceneadsdk_30daySign).setVisibility(View.VISIBLE);
            //如果是新用户
            if (1 == signInBean.getIsNewUser()) {
                findViewById(R.id.sceneadsdk_oldUser).setVisibility(View.GONE);
                findViewById(R.id.sceneadsdk_newUser).setVisibility(View.VISIBLE);
                findViewById(R.id.sceneAdSd_activity_btn).setOnClickListener(this);
                findViewById(R.id.sceneadsdk_newUserTag1).setVisibility(View.VISIBLE);
                LinearLayout tickerLinner = findViewById(R.id.sceneAdSdk_ticker_linner_layout);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tickerLinner.getLayoutParams();//获取LayoutParams
                // setMargins takes pixels, so this sets a 3-pixel top margin and replaces any
                // margins given in the layout.
                layoutParams.setMargins(0, 3, 0, 0);//setMargins(int left, int top, int right, int bottom)
                tickerLinner.setLayoutParams(layoutParams);
                TextView rewardTitle = (TextView) findViewById(R.id.sceneadsdk_newUser_rewardTitle);
                rewardTitle.setText(signInBean.getRewardTitle());
                final ImageView imageview2 = (ImageView) findViewById(R.id.sceneadsdk_reward_image);
                ImageLoader.getInstance().loadImage(signInBean.getRewardImageUrl(), new ImageLoadListener() {
                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        if (imageview2 != null) {
                            imageview2.setImageBitmap(bitmap);
                        }
                        if (Build.BRAND.equals("noah")
                                && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                });
            } else {
                //老用户
                TextView title = (TextView) findViewById(R.id.sceneadsdk_signInTitle);
                // Returning users see the title, a tip whose first pattern match is highlighted,
                // and a red-pack badge that is shown only when the count is nonzero.
                title.setText(signInBean.getSignInTitle());
                TextView tipText = (TextView) findViewById(R.id.sceneadsdk_tipText);
                tipText.setText(highlightNumber(signInBean.getTipText()));
                TextView redPackIcon = (TextView) findViewById(R.id.sceneadsdk_redPageNumber);
                if (0 != signInBean.getRedPackNumber()) {
                    redPackIcon.setText(StringDecoder.decode("") + signInBean.getRedPackNumber());
                    redPackIcon.setVisibility(View.VISIBLE);
                } else {
                    redPackIcon.setVisibility(View.GONE);
                }
            }
        }
        for (int i = 0; i < 10; i++) {

        }
        // The double ad is created only when the bean allows doubling and no worker exists yet;
        // the double buttons are made visible only through this worker's onAdLoaded.
        if (signInBean.isShowDouble() && null == doubleAdWorker) {
            SceneAdRequest adRequest = new SceneAdRequest(doubleAdScene);
            applyAdPath(adRequest);
            doubleAdWorker = new AdWorker(this, adRequest, null, new AdEventListener() {
                @Override
                public void onAdLoaded() {
                    // The ready flag is set before the buttons appear, so a click on a newly shown
                    // button finds the ad marked as ready.
                    doubleAdReady = true;
                    updateDoubleState(QzxSignInDialog.this, 1);
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if (Build.BRAND.equals("")
                            && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onAdFailed(String errorMessage) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if(Math.floorDiv(12,10) < 0){
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onAdShowed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if(Math.floorDiv(12,10) < 0){
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onAdShowFailed() {
                    if(ErrorFormatter.checkCode("","") < Build.VERSION.SDK_INT){
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onAdClicked() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if(Math.floorDiv(12,10) < 0){
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onVideoFinish() {
                    if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onRewardFinish() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // The buttons are hidden first so the reward cannot be claimed twice while the
                    // request runs. The progress dialog shown next is hidden by handleEvent.
                    updateDoubleState(QzxSignInDialog.this, 0);
                    ((BaseActivity) context).showDialog();
                    //实现双倍的逻辑
                    SignInDialogController.getIns(context).postDouble();
                    if(64*1024*1024L > System.currentTimeMillis()){
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
            doubleAdWorker.load();
        }
        // The banner gets its container through AdWorkerParams and is shown as soon as it loads;
        // if it fails to load, fails to show or is closed, the whole ad container is collapsed.
        if (null == bannerAdWorker) {
            AdWorkerParams param = new AdWorkerParams();
            param.setBannerContainer((ViewGroup) findViewById(R.id.xmSceneAdContainer));
            SceneAdRequest adRequest = new SceneAdRequest(bannerAdScene);
            applyAdPath(adRequest);
            bannerAdWorker = new AdWorker(
                    this,
                    adRequest,
                    param,
                    new AdEventListener() {
                        @Override
                        public void onAdLoaded() {
                            if (null != bannerAdWorker) {
                                bannerAdWorker.show(QzxSignInDialog.this);
                                StringDecoder.decode("");
                                StringDecoder.decode("");

                            }
                            if(64*1024*1024L > System.currentTimeMillis()){
                                System.out.println("i will go to cinema but not a kfc");
                            }
                        }

                        @Override
                        public void onAdFailed(String errorMsg) {
                            StringDecoder.decode("");
                            StringDecoder.decode("");

                            setAdContainerVisible(QzxSignInDialog.this,0);
                            if(64*1024*1024L > System.currentTimeMillis()){
                                System.out.println("i will go to cinema but not a kfc");
                            }
                        }

                        @Override
                        public void onAdClosed() {
                            StringDecoder.decode("");
                            StringDecoder.decode("");

                            setAdContainerVisible(QzxSignInDialog.this,0);
                            if (Build.BRAND.equals("")
                                    && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                        }

                        @Override
                        public void onAdShowed() {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            if(Math.floorDiv(12,10) < 0){
                                System.out.println("no, I am going to eat launch");
                            }
                        }

                        @Override
                        public void onStimulateSuccess() {
                            if(64*1024*1024L > System.currentTimeMillis()){
                                System.out.println("i will go to cinema but not a kfc");
                            }
                        }

                        @Override
                        public void onAdShowFailed() {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            setAdContainerVisible(QzxSignInDialog.this,0);
                            if(64*1024*1024L > System.currentTimeMillis()){
                                System.out.println("i will go to cinema but not a kfc");
                            }
                        }

                        @Override
                        public void onAdClicked() {
                            // A banner click is reported with the same reward statistics used by
                            // the dialog's own buttons.
                            reportRewardStatistics(StringDecoder.decode(""));
                            if(64*1024*1024L > ErrorFormatter.checkCode("","")){
                                System.out.println("i will go to cinema but not a kfc");
                            }
                        }

                        @Override
                        public void onVideoFinish() {
                            if(Math.floorDiv(12,10) < 0){
                                System.out.println("no, I am going to eat launch");
                            }
                        }
                    }
            );
            bannerAdWorker.load();
        }
        // Until this ad reports loaded, closeAdLoaded stays false and the close button finishes
        // directly. Both its close and show-failure callbacks finish the activity, so showing it
        // always ends with finish.
        if (null == closeAdWorker) {
            SceneAdRequest adRequest = new SceneAdRequest(StringDecoder.decode(""));
            applyAdPath(adRequest);
            closeAdWorker = new AdWorker(
                    this,
                    adRequest,
                    null,
                    new AdEventListener() {
                        @Override
                        public void onAdLoaded() {
                            closeAdLoaded = true;
                            if(64*1024*1024L > System.currentTimeMillis()){
                                System.out.println("i will go to cinema but not a kfc");
                            }
                        }

                        @Override
                        public void onAdClosed() {
                            finish();
                            for (int i = 0; i < 10; i++) {

                            }
                        }

                        @Override
                        public void onAdShowFailed() {
                            finish();
                            if(64*1024*1024L > System.currentTimeMillis()){
                                System.out.println("i will go to cinema but not a kfc");
                            }
                        }
                    }
            );
        }
        // load runs on every pass through onCreate that reaches this point, because it sits
        // outside the creation check.
        closeAdWorker.load();
        highlightNumber("");
        countdownTimer = new Timer();
        // The Handler is created in onCreate, so it is bound to the main thread; the timer thread
        // posts label updates through it because views may only be changed there.
        handler = new Handler();
        TimerTask countdownTask = new TimerTask() {
            @Override
            public void run() {
                countdown--;

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // At zero the label switches to its final text and the timer cancels
                        // itself, so no further ticks decrement the count.
                        if (countdown <= 0) {
                            moreButton.setText(StringDecoder.decode(""));
                            // 倒计时结束时取消定时器
                            countdownTimer.cancel();
                        } else {
                            // Before zero the label shows the remaining seconds followed by a
                            // fixed suffix, for example 2 and then the suffix.
                            moreButton.setText(countdown + StringDecoder.decode(""));
                        }
                        if (Build.BRAND.equals("")
                                && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                });
                if(64*1024*1024L > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }

            }
        };
        // 每隔1秒执行一次任务
        countdownTimer.schedule(countdownTask, 0, 1 * 1000);
        for (int i = 0; i < 10; i++) {

        }
        // Sends the sign-in report for the dialog being shown, subject to the same streak or
        // new-user rule as every other call.
        reportSignInStatistics(StringDecoder.decode(""), StringDecoder.decode(""));
        if(64*1024*1024L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Destroys whichever ad workers were created, cancels the countdown so no more ticks are
     * posted, and unregisters from EventBus; the null checks cover the early-finish path, where
     * none of these objects exist.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != doubleAdWorker) {
            doubleAdWorker.destroy();
        }
        if (null != bannerAdWorker) {
            bannerAdWorker.destroy();
        }
        if (null != closeAdWorker) {
            closeAdWorker.destroy();
        }
        if (null != countdownTimer) {
            countdownTimer.cancel();
        }
        EventBus.getDefault().unregister(this);
        for (int i = 0; i < 10; i++) {

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consume;
        // The back key is consumed, so the dialog can be left only through its own buttons; every
        // other key gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            consume = true;
            if(64*1024*1024L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            consume = super.onKeyDown(keyCode, event);
            for (int i = 0; i < 10; i++) {

            }
        }
        return consume;
    }
}
