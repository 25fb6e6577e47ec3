/*
 * Shows a full-screen reward result screen built from a config bean that arrives in the launching
 * Intent, either as a JSON string or as a serialized object; if neither yields a bean, the screen
 * finishes at once. onCreate binds the views and starts the close control. It then loads up to
 * three ad workers: a reward ad behind the double button, a flow ad in the banner container, and
 * an ad shown on closing. The reward ad's reward callback starts one of three double-reward
 * requests, whose result returns through an IDoubleListener or through EventBus events that
 * rewrite the ticker amount. The flags doubleAdReady, closeAdReady and simulateClickReady are set
 * by ad-loaded callbacks, and onClick reads them to choose between showing an ad and simply
 * finishing.
 */
package com.xm.ark.support.functions.WinningDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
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
import com.xm.ark.adcore.ad.view.AdaptationImageView;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.core.launch.DeepLinkLauncher;
import com.xm.ark.adcore.utils.common.AdTextHelper;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.common.ad.DoubleRequestSaver;
import com.xm.ark.base.common.ad.IDoubleListener;
import com.xm.ark.base.common.ad.IGeneralDialogDoubleRequest;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.common.events.ThirdPartyDataEvent;
import com.xm.ark.base.common.events.WheelEvent;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.WinningDialog.controller.WinningDialogController;
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;
import com.xm.ark.support.functions.wechatTask.WechatTaskController;
import com.xm.ark.support.views.CommonRewardGiftView;
import com.xm.ark.support.views.ticker.TickerView;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ImageLoadingCallback;

public class GeneralWinningDialog extends BaseActivity implements View.OnClickListener {

    public static final String CONFIG;

    public static final String CONFIG_JSON_OBJECT;

    /**
     * Intent extra key for the config as a JSON string; onCreate checks it before
     * CONFIG_JSON_OBJECT.
     */
    public static final String CONFIG_STRING;

    public static final int DOUBLE_CODE = 10004;
    /**
     * Compared with getHasShowTitleImage(); on a match the title image keeps the layout's own
     * drawable instead of loading one.
     */
    private static final String titleImageFlag;

    static {
        CONFIG = StringDecoder.decode("");

        CONFIG_JSON_OBJECT = StringDecoder.decode("");

        CONFIG_STRING = StringDecoder.decode("");

        titleImageFlag = StringDecoder.decode("");

    }

    /**
     * Set from calculateOpenSimulateClick() when the close ad loads; more-button jump type 3 needs
     * it together with closeAdReady.
     */
    boolean simulateClickReady;

    /**
     * Stays null when the Intent carries no usable config, and onCreate then finishes before any
     * ad is requested.
     */
    GeneralWinningDialogBean dialogBean;

    /**
     * Taken from DoubleRequestSaver.peek() as the last step of onCreate and cleared in onDestroy;
     * requestDoubleAd is only reached while it is non-null.
     */
    IGeneralDialogDoubleRequest doubleRequest;

    AdWorker flowAdWorker;

    /**
     * Holds this activity so the event handlers can cast it to BaseActivity and call hideDialog().
     */
    Context context;

    /**
     * True once the reward ad behind the double button has loaded; until then a double-button tap
     * only shows a toast.
     */
    boolean doubleAdReady;

    /**
     * Set only in the close ad's onAdLoaded, so when it is true closeDialogAdWorker has already
     * been assigned.
     */
    boolean closeAdReady;

    /**
     * Built and loaded when the reward ad shows, then shown from the reward ad's onAdClosed.
     */
    AdWorker afterDoubleAdWorker;

    TickerView tickerView;

    private TextView countDownCloseView;

    /**
     * Seconds left before the close icon appears. The Timer thread decrements it, and the main
     * thread reads it through handler.
     */
    private int countDown = 3;

    private ImageView closeView;

    /**
     * Created in onCreate before updateCloseButton schedules on it; cancelled when the count
     * reaches zero and in onDestroy.
     */
    private Timer countDownTimer;

    private ImageView newUserView;

    private TextView doubleButton;

    private TextView multipleView;

    private AdWorker doubleAdWorker;

    private AdWorker closeDialogAdWorker;

    Button moreButton;

    private CommonRewardGiftView giftView;

    private LinearLayout adLayout;

    private View animImageView;

    private RelativeLayout contentLayout;

    /**
     * Created with the activity on the main thread, so runnables posted from the Timer thread run
     * on the main thread.
     */
    private Handler handler = new Handler();

    private TextView rewardTipView;

    private TextView tipsView;

    /**
     * Attached to every SceneAdRequest. It comes from a Parcelable extra, or a new SceneAdPath
     * when that extra is absent.
     */
    private SceneAdPath adPath;

    private void applyAdPath(final SceneAdRequest sceneAdRequest) {
        sceneAdRequest.setAdPath(this.adPath);
    }

    /**
     * Preloads the ad shown after the reward ad closes; with no bean or an empty after-double
     * position, afterDoubleAdWorker stays null and onAdClosed shows nothing.
     */
    static void loadAfterDoubleAd(final GeneralWinningDialog winningDialog) {
        if (winningDialog.dialogBean != null && !TextUtils.isEmpty(winningDialog.dialogBean.getAdPositionAfterDouble())) {
            SceneAdRequest adRequest = new SceneAdRequest(winningDialog.dialogBean.getAdPositionAfterDouble());
            winningDialog.applyAdPath(adRequest);
            winningDialog.afterDoubleAdWorker = new AdWorker(winningDialog, adRequest);
            winningDialog.afterDoubleAdWorker.load();
        }
    }

    /**
     * Sends the saved double request. On success it closes the progress dialog opened in
     * onRewardFinish and shows the multiplied amount, skipping all view work once the activity is
     * destroyed. On failure it only closes the dialog, so the original amount stays.
     */
    static void requestDoubleAd(final GeneralWinningDialog winningDialog) {
        winningDialog.doubleRequest.doRequest(new IDoubleListener() {
            @Override
            public void onSuccess(int multipleReward) {
                if (winningDialog.isDestory()) {
                    return;
                }
                winningDialog.hideDialog();
                if (winningDialog.tickerView != null) {
                    winningDialog.tickerView.setText(String.valueOf(multipleReward));
                }
            }

            @Override
            public void onFail(String  message) {
                winningDialog.hideDialog();
            }

        });
    }

    /**
     * A type of 0 hides both the double button and the multiple tag, and any other value shows
     * both. The tag text is built from the bean's multiple and starts its scale animation in both
     * cases. The method is called with the bean value when the reward ad loads, and with 0 once
     * the reward is earned so the reward cannot be doubled twice.
     */
    static void updateDoubleButton(final GeneralWinningDialog winningDialog,
                                   int type) {
        winningDialog.doubleButton.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
        winningDialog.doubleButton.setText(StringDecoder.decode(""));
        winningDialog.multipleView.setVisibility(type != 0 ? View.VISIBLE : View.GONE);
        winningDialog.multipleView.setText(String.format(StringDecoder.decode(""), winningDialog.dialogBean
                .getMultiple()));
        Animation scaleAnimation = AnimationUtils.loadAnimation(winningDialog, R.anim
                .sceneadsdk_double_btn_tag_anim);
        winningDialog.multipleView.startAnimation(scaleAnimation);
    }


    /**
     * runOnUiThread lets ad callbacks call this from any thread; when called on the main thread it
     * runs at once. 0 hides the ad layout and any other value shows it.
     */
    final void setAdLayoutVisible(int isShow) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adLayout.setVisibility((isShow == 0 ? View.GONE : View.VISIBLE));
            }
        });
    }

    /**
     * A reward of -1 hides the whole ticker row; any other amount, including 0, shows it.
     */
    private void setTickerLayoutVisible(int rewardNum) {
        if (rewardNum == -1) {
            findViewById(R.id.sceneAdSdk_ticker_linner_layout).setVisibility(View.GONE);
        } else {
            findViewById(R.id.sceneAdSdk_ticker_linner_layout).setVisibility(View.VISIBLE);
        }
    }


    /**
     * Reports one event whose map holds the button name, the reward, the coin source and the
     * source title. It reads dialogBean without a null check, so it relies on onCreate having
     * found a bean.
     */
    final void reportClickEvent(String buttonName) {
        HashMap params = new HashMap<>();
        params.put(StringDecoder.decode(""), buttonName);
        params.put(StringDecoder.decode(""), String.valueOf(dialogBean.getReward()));
        params.put(StringDecoder.decode(""), dialogBean.getCoinFrom());
        params.put(StringDecoder.decode(""), dialogBean.getFromTitle());
        StatisticsManager.getInstance(this).reportMap(StringDecoder.decode(""), params);
    }

    /**
     * Close type -1 hides both close controls and 0 shows the close icon at once. Type 1 shows a
     * count-down text first and swaps it for the icon when the count runs out. Other values leave
     * the layout's defaults.
     */
    private void updateCloseButton(int closeType) {
        if (closeType == -1) {
            countDownCloseView.setVisibility(View.GONE);
            closeView.setVisibility(View.GONE);
        }
        if (closeType == 0) {
            countDownCloseView.setVisibility(View.GONE);
            closeView.setVisibility(View.VISIBLE);
        } else if (closeType == 1) {
            countDownCloseView.setVisibility(View.VISIBLE);
            closeView.setVisibility(View.GONE);
            countDownCloseView.setText(String.format(StringDecoder.decode(""), countDown));
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    // With countDown at 3, the ticks at 1 s, 2 s and 3 s leave 2, 1 and 0, so the
                    // close icon appears after about three seconds.
                    countDown -= 1;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (countDown <= 0) {
                                countDownCloseView.setVisibility(View.GONE);
                                closeView.setVisibility(View.VISIBLE);
                                // Cancelling at zero stops further ticks, so the count does not go
                                // negative and no more runnables are posted.
                                countDownTimer.cancel();
                            } else {
                                countDownCloseView.setText(String.format(StringDecoder
                                        .decode(""), countDown));
                            }
                        }
                    });
                }
            };
            // First tick after one second, then every second, on the Timer's own background
            // thread.
            countDownTimer.schedule(task, 1000, 1000);
        }
    }

    /**
     * Shows the more button; onCreate schedules it only when a positive display delay is
     * configured, and onDestroy removes it.
     */
    private  Runnable hideMoreButtonTask = new Runnable() {
        @Override
        public void run() {
            ViewUtils.show(moreButton);
        }
    };

    /**
     * Only for more-button jump type 3 with simulate-click settings. It subtracts the start
     * threshold from the current count, requires a positive result, then accepts every
     * everyNumTimes-th count, or any count when that setting is 0 so the modulo never divides by
     * zero. Example: current 7, threshold 3 gives 4; with every 2, 4 % 2 = 0 and it returns true;
     * with every 3 it returns false. A true result also relabels the more button.
     */
    public boolean calculateOpenSimulateClick() {
        if (dialogBean.getMoreBtnJumpType() == 3 && dialogBean.getSimulateClick() != null) {
            int tempAllClickTimes = dialogBean.getSimulateClick().getCurrentCount() - dialogBean
                    .getSimulateClick().getAfterHowMannyTimes();
            int everyClickTimes = dialogBean.getSimulateClick().getEveryNumTimes();
            if (tempAllClickTimes > 0) {
                if (everyClickTimes == 0 || (tempAllClickTimes == 0 ? 0 : tempAllClickTimes % everyClickTimes) == 0) {
                    moreButton.setText(StringDecoder.decode(""));
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 and 0 after super.finish() removes the exit transition animation.
        overridePendingTransition(0, 0);
    }

    /**
     * EventBus delivers this on the main thread. What 11 only closes the progress dialog. What 12
     * also shows the doubled amount: the third-party after-double text if present, otherwise
     * reward times the parsed multiple, for example 100 and "2" giving 200. parseInt throws if the
     * multiple is not an integer string.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(WheelEvent event) {
        if (event == null) {
            return;
        }
        switch (event.getWhat()) {
            case 11:
                ((BaseActivity) context).hideDialog();
                break;
            case 12:
                ((BaseActivity) context).hideDialog();

                if (dialogBean.getThirdParthDoubleAfter() != null) {
                    tickerView.setText(dialogBean.getThirdParthDoubleAfter());
                } else {
                    int multiple = Integer.parseInt(dialogBean.getMultiple());
                    tickerView.setText(String.valueOf(dialogBean.getReward() * multiple));
                }
                break;
            default:
                break;
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // With the close ad loaded, it is shown over invisible content, and its onAdClosed
        // finishes the activity; otherwise the activity finishes at once. A deep link launch and
        // the click report follow in both cases.
        if (v.getId() == R.id.sceneAdSdk_close) {
            if (dialogBean.getCloseDialogPosition() == null || !closeAdReady) {
                finish();
            } else {
                closeDialogAdWorker.show(GeneralWinningDialog.this);
                // INVISIBLE keeps the layout in place behind the ad while hiding it; the close
                // ad's onAdClosed finishes the activity.
                contentLayout.setVisibility(View.INVISIBLE);
            }
            DeepLinkLauncher.dispatchLaunch(this, StringDecoder.decode(""));
            reportClickEvent(StringDecoder.decode(""));

        } else if (v.getId() == R.id.sceneAdSd_more_btn) {
            // Jump types: -1 reports and finishes. 1 shows the close ad with an optional toast. 0
            // runs a task from WechatTaskController and finishes. 2 just finishes. 3 plays a gift
            // animation before the close ad. 4 launches a deep link and finishes. Any other value
            // does nothing.
            if (dialogBean.getMoreBtnJumpType() == -1) {
                String moreBtnText = dialogBean.getMoreBtnText();
                StatisticsManager.getInstance(this).reportTrackedEvent(dialogBean.getFromTitle(),
                        StringDecoder.decode("") + moreBtnText, "");
                finish();
            } else if (dialogBean.getMoreBtnJumpType() == 1) {
                if (dialogBean.getCloseDialogPosition() == null || !closeAdReady || closeDialogAdWorker == null) {
                    finish();
                } else {
                    closeDialogAdWorker.show(GeneralWinningDialog.this);
                    if (!TextUtils.isEmpty(dialogBean.getCloseAdTip())) {
                        ToastUtils.showSingleToast(GeneralWinningDialog.this, dialogBean.getCloseAdTip());
                    }
                }
                reportClickEvent(StringDecoder.decode(""));
            } else if (dialogBean.getMoreBtnJumpType() == 0) {
                String moreBtnText = dialogBean.getMoreBtnText();
                WechatTaskController.getIns(getApplicationContext()).getAndExecWxTask(StringDecoder.decode(""));
                reportClickEvent(StringDecoder.decode(""));
                StatisticsManager.getInstance(this).reportTrackedEvent(dialogBean.getFromTitle(),
                        StringDecoder.decode("") + moreBtnText, "");
                finish();
            } else if (dialogBean.getMoreBtnJumpType() == 2) {
                finish();
            } else if (dialogBean.getMoreBtnJumpType() == 3) {
                if (simulateClickReady && closeAdReady
                        && closeDialogAdWorker != null) {
                    // The gift view is created once, added full-screen to the window's decor view,
                    // and reused on later clicks.
                    if (giftView == null) {
                        giftView = new CommonRewardGiftView(this);
                        ((ViewGroup) getWindow().getDecorView()).addView(giftView, ViewGroup
                                .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    }
                    // The close ad is shown only from the animation's completion callback, so the
                    // ad follows the gift animation.
                    giftView.openGiftAnimation(() -> {
                        if (closeDialogAdWorker != null) {
                            closeDialogAdWorker.show(GeneralWinningDialog.this);
                        }
                    });
                    contentLayout.setVisibility(View.INVISIBLE);
                } else {
                    // Without a qualifying simulate-click count and a loaded close ad, type 3 just
                    // closes the screen.
                    finish();
                }
            } else if (dialogBean.getMoreBtnJumpType() == 4) {
                String moreBtnText = dialogBean.getMoreBtnText();
                StatisticsManager.getInstance(this).reportTrackedEvent(dialogBean.getFromTitle(),
                        StringDecoder.decode("") + moreBtnText, "");
                DeepLinkLauncher.dispatchLaunch(GeneralWinningDialog.this, StringDecoder.decode(""));
                finish();
            }
        } else if (v.getId() == R.id.sceneAdSd_double_btn) {
            reportClickEvent(StringDecoder.decode(""));
            StatisticsManager.getInstance(this).reportTrackedEvent(dialogBean.getFromTitle(),
                    StringDecoder.decode(""), "");
            // Both the readiness flag and the worker are checked; a tap before the reward ad loads
            // only gets the no-ad toast.
            if (doubleAdReady && doubleAdWorker != null) {
                doubleAdWorker.show(GeneralWinningDialog.this);
            } else {
                ToastUtils.showSingleToast(GeneralWinningDialog.this,
                        getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }
        }
        // Runs after every branch, so each tap on any of the three buttons is tracked once.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general_winning_dialog);
        // Both ad flags start false; only the matching onAdLoaded callbacks set them.
        doubleAdReady = false;
        closeAdReady = false;
        context = this;

        contentLayout = (RelativeLayout) findViewById(R.id.sceneadsdk_generalWinningDialogContent);
        tickerView = findViewById(R.id.sceneAdSdk_ticker_view);
        Typeface typeface = Typeface.createFromAsset(getAssets(), StringDecoder.decode
                (""));
        tickerView.setTypeface(typeface);
        countDownCloseView = findViewById(R.id.sceneAdSdk_count_down_close);
        closeView = findViewById(R.id.sceneAdSdk_close);
        closeView.setOnClickListener(this);
        // The timer has to exist before updateCloseButton runs below, because close type 1
        // schedules on it straight away.
        countDownTimer = new Timer();
        newUserView = findViewById(R.id.sceneAdSdk_newUser);
        doubleButton = findViewById(R.id.sceneAdSd_double_btn);
        doubleButton.setOnClickListener(this);

        multipleView = findViewById(R.id.sceneAdSd_num_anim);

        moreButton = findViewById(R.id.sceneAdSd_more_btn);
        moreButton.setOnClickListener(this);
        adLayout = findViewById(R.id.sceneAdSdk_ad_linner_layout);
        animImageView = findViewById(R.id.sceneadsdk_winning_dialog_anim_img);
        rewardTipView = findViewById(R.id.tv_reward_tip);
        tipsView = findViewById(R.id.tv_tips);

        // Registered before any ad loads so double-result and close events are not missed;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);

        try {
            Intent intent = getIntent();
            // The JSON string extra wins over the serializable one. With neither, a toast is shown
            // and dialogBean stays null.
            if (intent.getStringExtra(CONFIG_STRING) != null) {
                dialogBean = JSON.parseObject(intent.getStringExtra(CONFIG_STRING),
                        GeneralWinningDialogBean.class);
            } else if (intent.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
                dialogBean = (GeneralWinningDialogBean) intent.getSerializableExtra
                        (CONFIG_JSON_OBJECT);
            } else {
                ToastUtils.makeText(this, StringDecoder.decode(""),
                        Toast.LENGTH_LONG).show();
            }

            Parcelable adPath = intent.getParcelableExtra(StringDecoder.decode(""));
            if (adPath != null) {
                this.adPath = (SceneAdPath) adPath;
            } else {
                this.adPath = new SceneAdPath();
            }
        } catch (Exception e) {
        }

        if (dialogBean == null) {
            finish();
            return;
        }
        // Without a configured unit, both unit labels go through
        // AdTextHelper.replaceSensitiveText; otherwise the first label shows the configured unit.
        if (dialogBean.getRewardUnit() == null) {
            TextView textUnit1 = (TextView) findViewById(R.id.general_winning_unit1);
            TextView textUnit2 = (TextView) findViewById(R.id.general_winning_unit2);
            AdTextHelper.replaceSensitiveText(textUnit1);
            AdTextHelper.replaceSensitiveText(textUnit2);
        } else {
            TextView textUnit1 = (TextView) findViewById(R.id.general_winning_unit1);
            textUnit1.setText(dialogBean.getRewardUnit());
        }

        if (!TextUtils.isEmpty(dialogBean.getTips())) {
            tipsView.setVisibility(View.VISIBLE);
            tipsView.setText(Html.fromHtml(dialogBean.getTips()));
        }

        if (dialogBean == null) {
            finish();
            return;
        }

        updateCloseButton(dialogBean.getCloseType());
        int isNewUser = dialogBean.getNewUser();
        // 0 hides the new-user tag. 1 shows it and, when AdTextHelper.isTargetCode() holds, an
        // extra clickable text. That text's click replaces one decoded token in a decoded address
        // with a prefix plus the product id and launches the result. Other values leave the tag's
        // layout default.
        if (isNewUser == 0) {
            newUserView.setVisibility(View.GONE);
        } else if (isNewUser == 1) {
            newUserView.setImageResource(R.mipmap.scene_ad_sdk__general_winning_new_tag);
            newUserView.setVisibility(View.VISIBLE);

            if (AdTextHelper.isTargetCode()) {
                TextView privteTextView = findViewById(R.id.user_private);
                privteTextView.setVisibility(View.VISIBLE);
                privteTextView.setText(Html.fromHtml(StringDecoder.decode("")));
                privteTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        String sourceProductId = StringDecoder.decode("") + AdCoreConfig.getProductId();
                        String privateDomain = StringDecoder.decode("")
                                .replace(StringDecoder.decode(""), sourceProductId);
                        DeepLinkLauncher.dispatchLaunch(getApplicationContext(), privateDomain);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
        }

        String tip = dialogBean.getShowTip();
        TextView show_tip = findViewById(R.id.sceneadsdk_show_tip);
        if (tip == null || tip.isEmpty()) {
            show_tip.setVisibility(View.GONE);
        } else {
            show_tip.setText(tip);
            show_tip.setVisibility(View.VISIBLE);
        }

        // Hiding the head image also zeroes the margins of the background view and the top-space
        // box, so the content moves up into the freed space.
        if(dialogBean.getHasHideHeadImage()==1){
            View bgView  = findViewById(R.id.bg_view);
            bgView.setVisibility(View.GONE);
            ImageView box = (AdaptationImageView) findViewById(R.id.bg_view);
            ViewGroup.MarginLayoutParams bp = (ViewGroup.MarginLayoutParams) box.getLayoutParams();
            bp.setMargins(0, 0, 0, 0);
            box.setLayoutParams(bp);

            View headImageView  = findViewById(R.id.sceneadsdk_headImage);
            headImageView.setVisibility(View.GONE);
            LinearLayout headImageBox = findViewById(R.id.sceneadsdk_top_space);
            ViewGroup.MarginLayoutParams headImageBoxBp = (ViewGroup.MarginLayoutParams) headImageBox.getLayoutParams();
            headImageBoxBp.setMargins(0, 0, 0, 0);
            headImageBox.setLayoutParams(headImageBoxBp);
        }

        String titleImage = dialogBean.getHasShowTitleImage();
        ImageView title_image = findViewById(R.id.sceneadsdk_title_image);
        // null hides the title image and the flag value keeps the layout drawable. Any other value
        // is treated as an image URI and loaded asynchronously into the view.
        if (titleImage == null) {
            title_image.setVisibility(View.GONE);
        } else if (titleImage.equals(titleImageFlag)) {
            title_image.setVisibility(View.VISIBLE);
        } else {
            title_image.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImage(titleImage, new ImageLoadingCallback() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (title_image != null) {
                        title_image.setImageBitmap(loadedImage);
                    }
                }
            });
        }

        int showMoreBtn = dialogBean.getIsShowMoreBtn();
        String moreBtnText = dialogBean.getMoreBtnText();
        // The more button appears only for value 1; a null or empty label falls back to a decoded
        // default text.
        if (showMoreBtn == 1) {
            moreButton.setText(moreBtnText == null || moreBtnText.isEmpty() ? StringDecoder.decode("") : moreBtnText);
            moreButton.setVisibility(View.VISIBLE);
        } else {
            moreButton.setVisibility(View.GONE);
        }

        // Both calls to setText on the ticker are needed. The first, with false as its second
        // argument, sets a starting value formatted from 0 with a pattern that includes the
        // amount's character count. The second then sets the amount itself, using the third-party
        // text when present and otherwise the reward.
        if(dialogBean.getThirdPartyDoubleBefore()!=null
                &&dialogBean.getThirdPartyDoubleBefore()!=null){

            tickerView.setText(String.format(StringDecoder.decode("") + dialogBean.getThirdPartyDoubleBefore().length() + StringDecoder.decode(""), 0), false);
            tickerView.setText(dialogBean.getThirdPartyDoubleBefore());
        }else{
            String reward = String.valueOf(dialogBean.getReward());
            tickerView.setText(String.format(StringDecoder.decode("") + reward.length() + StringDecoder.decode(""), 0), false);
            tickerView.setText(reward);
        }
        // A reward tip replaces the first unit label with the second and shows the tip text.
        if (!TextUtils.isEmpty(dialogBean.getRewardTip())) {
            findViewById(R.id.general_winning_unit1).setVisibility(View.GONE);
            findViewById(R.id.general_winning_unit2).setVisibility(View.VISIBLE);
            rewardTipView.setVisibility(View.VISIBLE);
            rewardTipView.setText(dialogBean.getRewardTip());
        }

        setAdLayoutVisible(dialogBean.getIsShowAd());
        setTickerLayoutVisible(dialogBean.getReward());

        // Slides the image from one parent height above to one below over 1.2 seconds, and
        // setFillAfter keeps it at the end position.
        if (animImageView != null) {
            Animation objectAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_PARENT, -1, Animation
                    .RELATIVE_TO_PARENT, 1);
            objectAnim.setDuration(1200);
            objectAnim.setFillAfter(true);
            animImageView.startAnimation(objectAnim);
        }

        String windowName = dialogBean.getWindowName();
        if (!TextUtils.isEmpty(windowName)) {
            StatisticsManager.getInstance(getApplicationContext()).reportWithValue(windowName);
        }
        // The reward ad for doubling is built only when the double button is enabled, and the null
        // check keeps it from being built twice.
        if (dialogBean != null && dialogBean.getIsShowDoubleBtn() == 1
                && doubleAdWorker == null) {
            SceneAdRequest adRequest = new SceneAdRequest(dialogBean.getPosition());
            applyAdPath(adRequest);
            doubleAdWorker = new AdWorker(this, adRequest, null,
                    new AdEventListener() {
                        @Override
                        public void onAdLoaded() {
                            if (dialogBean != null) {
                                doubleAdReady = true;
                                // Passing the bean value, which is 1 in this branch, reveals the
                                // double button only once the ad can actually be shown.
                                updateDoubleButton(GeneralWinningDialog.this, dialogBean
                                        .getIsShowDoubleBtn());
                            }
                        }

                        @Override
                        public void onAdShowed() {
                            loadAfterDoubleAd(GeneralWinningDialog.this);
                        }

                        @Override
                        public void onAdShowFailed() {
                        }

                        @Override
                        public void onAdClicked() {
                        }

                        @Override
                        public void onRewardFinish() {
                            // Hides the double button so the reward cannot be doubled again, and
                            // opens the BaseActivity dialog that the result handlers later close
                            // with hideDialog().
                            updateDoubleButton(GeneralWinningDialog.this, 0);
                            showDialog();
                            // Three double routes in priority order: a JSON request string goes to
                            // the controller's third-party double, else a saved double request is
                            // sent, else the wheel-coin double is asked for with the coin detail
                            // fields.
                            if (dialogBean.getRequestDoubleJsonString() != null) {
                                WinningDialogController.getIns(context)
                                        .thirdPartyDouble(dialogBean.getRequestDoubleJsonString());
                            } else if (doubleRequest != null) {
                                requestDoubleAd(GeneralWinningDialog.this);
                            } else {
                                WinningDialogController.getIns(context).requestWheelCoinDouble(dialogBean.getCoinDetailId(),
                                        dialogBean.getBusinessType(),
                                        dialogBean.getCoinDetailType());
                            }
                        }

                        @Override
                        public void onVideoFinish() {
                        }

                        @Override
                        public void onAdClosed() {
                            // Shows the after-double ad only if onAdShowed managed to build one.
                            if (afterDoubleAdWorker != null) {
                                afterDoubleAdWorker.show(GeneralWinningDialog.this);
                            }
                        }

                        @Override
                        public void onAdFailed(String errorMsg) {
                        }
                    });
            doubleAdWorker.load();
        }


        // The flow ad renders into the banner container and is shown as soon as it loads; a failed
        // show, a close or a load failure hides the ad layout.
        if (dialogBean != null && dialogBean.getIsShowAd() == 1
                && flowAdWorker == null) {
            AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer((ViewGroup) findViewById(R.id.xmSceneAdContainer));
            SceneAdRequest adRequest = new SceneAdRequest(dialogBean.getFlowPosition());
            applyAdPath(adRequest);
            flowAdWorker = new AdWorker(this, adRequest, params, new AdEventListener() {
                @Override
                public void onAdLoaded() {
                    if (flowAdWorker != null) {
                        flowAdWorker.show(GeneralWinningDialog.this);
                        openFlowAdAnimation();
                    }
                }

                @Override
                public void onAdShowed() {
                }

                @Override
                public void onAdShowFailed() {
                    setAdLayoutVisible(0);
                }

                @Override
                public void onAdClicked() {
                    reportClickEvent(StringDecoder.decode(""));
                }

                @Override
                public void onVideoFinish() {
                }

                @Override
                public void onAdClosed() {
                    setAdLayoutVisible(0);
                }

                @Override
                public void onAdFailed(String errorMsg) {
                    setAdLayoutVisible(0);
                }

                @Override
                public void onStimulateSuccess() {

                }
            });
            flowAdWorker.load();
        }

        // The close ad is loaded whenever a close position is configured. Its load sets
        // closeAdReady and works out simulateClickReady, and its close finishes the activity.
        if (dialogBean != null && dialogBean.getCloseDialogPosition() != null) {
            SceneAdRequest adRequest = new SceneAdRequest(dialogBean.getCloseDialogPosition());
            applyAdPath(adRequest);
            closeDialogAdWorker = new AdWorker(GeneralWinningDialog.this, adRequest, null, new AdEventListener() {
                @Override
                public void onAdLoaded() {
                    closeAdReady = true;
                    // Evaluated at load time, so the more button's label and behavior for type 3
                    // only change once the close ad is available.
                    simulateClickReady = calculateOpenSimulateClick();
                }

                @Override
                public void onAdShowed() {
                }

                @Override
                public void onAdShowFailed() {
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onVideoFinish() {
                }

                @Override
                public void onAdClosed() {
                    finish();
                }

                @Override
                public void onAdFailed(String errorMsg) {
                }

                @Override
                public void onStimulateSuccess() {
                }
            });
            closeDialogAdWorker.load();
        }

       long delayDisplayMoreBtnTime = dialogBean.getDelayDisplayMoreBtnTime();

        // A positive delay, used as milliseconds, hides the more button until hideMoreButtonTask
        // shows it again.
        if(delayDisplayMoreBtnTime > 0) {
            ViewUtils.hide(moreButton);
            ThreadUtils.runInUIThreadDelayed(hideMoreButtonTask, delayDisplayMoreBtnTime);
        }
        // Read last; the reward callback reads it later, and a null value sends the doubling to
        // one of the other two routes.
        doubleRequest = DoubleRequestSaver.peek();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdCoreConfig.postStatEvent(StringDecoder.decode(""), StringDecoder.decode(
                ""));
        // Stops a count-down still running so its tasks no longer post into a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (doubleAdWorker != null) {
            doubleAdWorker.destroy();
        }
        if (flowAdWorker != null) {
            flowAdWorker.destroy();
        }
        doubleRequest = null;
        // Removes the delayed more-button task in case the activity closes before the delay ends.
        ThreadUtils.removeFromUiThread(hideMoreButtonTask);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the screen can only be left through its buttons, ad callbacks or
        // events.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true; //不执行父类点击事件，返回true表示我这里已经处理了，不让别的地方再处理。
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reveals the ad background and plays its animation; called right after the flow ad is shown.
     */
    public void openFlowAdAnimation() {
        View view = findViewById(R.id.sceneAdSd_ad_bg);
        view.setVisibility(View.VISIBLE);
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.sceneadsdk_ad_bg_anim));
    }

    /**
     * What 1 shows the close ad over invisible content when the event's data asks for it and the
     * worker exists, otherwise it finishes. What 2 always finishes. Unlike onClick, closeAdReady
     * is not checked here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCloseAdEvent(SignInShowAdEvent event) {
        if (event == null) {
            return;
        }
        switch (event.getWhat()) {
            case 1:
                if (event.getData().getIsShow() == 1 && closeDialogAdWorker != null) {
                    closeDialogAdWorker.show(GeneralWinningDialog.this);
                    contentLayout.setVisibility(View.INVISIBLE);
                } else {
                    finish();
                }
                break;

            case 2:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * What 1 closes the progress dialog and shows the doubled amount, the same way as WheelEvent
     * 12. What 2 ends the activity instead of keeping it open with the old amount.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void thirdPartyDouble(final ThirdPartyDataEvent event) {
        if (event == null) {
            return;
        }

        switch (event.getWhat()) {
            case 1:
                ((BaseActivity) context).hideDialog();
                if(dialogBean.getThirdParthDoubleAfter() != null){
                    tickerView.setText(dialogBean.getThirdParthDoubleAfter());
                }else{
                    int multiple = Integer.parseInt(dialogBean.getMultiple());
                    tickerView.setText(String.valueOf(dialogBean.getReward() * multiple));
                }
                break;

            case 2:
                finish();
                break;

            default:
                break;
        }
    }
}
