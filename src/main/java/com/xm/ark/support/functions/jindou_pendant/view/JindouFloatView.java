/*
 * Shows a floating pendant that counts down to the end of the day until the first reward click,
 * and after that shows used clicks against the configured maximum. startListener fetches the
 * config from JindouFloatController, which sets the maximum, the visibility and the used-click
 * count. Later JindouReminChangeEvent posts on EventBus update the same count. Clicks arrive
 * through ViewClickHelper, open the video-ad transition with the stored SceneAdRequest and are
 * passed on to an optional listener. One CountDownTimer drives both the text and a shake every
 * five ticks, and timerStopped ties its start and cancel to visibility and window attachment.
 */
package com.xm.ark.support.functions.jindou_pendant.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.view.ViewClickHelper;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.common.events.JindouReminChangeEvent;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.jindou_pendant.controller.JindouFloatController;
import com.xm.ark.support.functions.jindou_pendant.data.JindouFloatConfig;
import com.xm.ark.support.functions.video_ad_transition.VideoAdTransitionController;
import com.xm.ark.support.functions.video_ad_transition.data.VideoAdTransitionBean;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorFormatter;

public class JindouFloatView extends FrameLayout implements View.OnClickListener {

    private AppCompatTextView contentView;

    //点击次数
    private int clickTimes;

    //最多点击次数
    private int maxClickTimes;
    /**
     * True while countDownTimer is cancelled, so start and cancel only run on a change of state
     * and the hide event is reported once per stop.
     */
    private boolean timerStopped;

    //是否可用，接口是否配置了，次数有没有用完
    private boolean active;

    //入口总次数是否还够
    private boolean countEnough;

    //每次倒计时
    private int countdownMillis;

    //下一天倒计
    private CountDownTimer countDownTimer;

    //点击事件提供者
    private ViewClickHelper clickHelper;

    //手动回调OnClick
    private View.OnClickListener clickListener;

    /**
     * Rotation shake built in onFinishInflate and started from the timer tick when the pendant is
     * active.
     */
    private ObjectAnimator shakeAnimator;


    //广告相关
    private SceneAdRequest adRequest;

    /**
     * Event names sent as the value in reportEvent; the show, click and hide events are kept apart
     * only by these constants.
     */
    private static final String showEvent = StringDecoder.decode("");
    private static final String clickEvent = StringDecoder.decode("");
    private static final String hideEvent = StringDecoder.decode("");

    /**
     * Holds a single listener; a second call replaces the first, and onClick calls it after its
     * own handling.
     */
    public void addOnClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    public JindouFloatView(Context context) {
        this(context, null);
    }

    public JindouFloatView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflates into this view; the CountDownTimer is then built for the rest of today but not
        // started until the pendant becomes active and visible.
        LayoutInflater.from(context).inflate(R.layout.layout_jindou_floatwindow, this);

        //初始化倒计时
        Calendar instance = Calendar.getInstance();
        scheduleMidnightTimer(instance);
        countdownMillis = 5000;
        timerStopped = false;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // Always intercepting sends every touch to this view's own handling, so the whole pendant
        // acts as one click target and inflated children never get touches.
        return true;
    }

    /***
     *  重写setVisiable，控制倒计时
     * 以及入口本身状态是否还要继续展示，如总点击次数用完已经不在展示
     */
    @Override
    public void setVisibility(int visibility) {
        // The pendant can only be shown while countEnough is true; any other request, INVISIBLE
        // included, becomes GONE.
        if (visibility == VISIBLE && countEnough) {
            super.setVisibility(VISIBLE);
            // The timer restarts only after a real stop and only once the config has made the
            // pendant active.
            if (timerStopped && active) {
                timerStopped = false;
                countDownTimer.start();
            }
        } else {
            if (!timerStopped) {
                timerStopped = true;

                countDownTimer.cancel();

                reportEvent(hideEvent);
            }
            super.setVisibility(GONE);

        }



    }

    /**
     * Sends the given event name, whatever it is, in a JSON object to StatisticsManager, and only
     * once the pendant is active. A JSONException is printed and the report is still sent.
     */
    private void reportEvent(String hideEvent) {
        if (active) {
            JSONObject json = new JSONObject();
            try {
                json.put(StringDecoder.decode(""), hideEvent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            StatisticsManager.getInstance(getContext()).report(StringDecoder.decode(""), json);
        }
    }

    @Override
    public void onClick(View v) {
        // Counts clicks on the pendant itself, and only those.
        if (v == this) {
            // Falls back to AdCoreConfig's current activity when the view's context is not an
            // Activity; without an activity no transition is shown, but the click is still counted
            // and reported.
            Activity activity = getContext() instanceof Activity ? (Activity) getContext() : AdCoreConfig.getCurrentActivity();
            if (activity != null) {
                VideoAdTransitionBean bean = new VideoAdTransitionBean();
                bean.setAdRequest(adRequest);
                bean.setCoin(JindouFloatController.getInstance().getCoin());
                VideoAdTransitionController.getIns().showTransitionIfNeed(
                        getContext(), bean, null);
            }
            //通过手动补充View标志位
            int currentClickTimes = ++clickTimes;
            // The new click count goes into the view's tag so the outside listener can read it.
            v.setTag(currentClickTimes);
            reportEvent(clickEvent);
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        }

    }

    /**
     * 倒计时相关功能
     *
     * @param calendar
     */
    private void scheduleMidnightTimer(Calendar calendar) {
        // Moves the given calendar to 23:59:59 of its own day; delta is the time left from now
        // until then.
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        long delta = calendar.getTimeInMillis() - Calendar.getInstance().getTimeInMillis();

        countDownTimer = new CountDownTimer(delta, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Example: 3723000 ms left gives second 3723, hour 1, min 2 and sec 3, each passed
                // through formatTwoDigits before they are joined.
                int second = (int) (millisUntilFinished / 1000);
                int hour = second / 3600;
                int min = (second - (hour * 3600)) / 60;
                int sec = (second - (hour * 3600) - (min * 60));

                StringBuilder sb = new StringBuilder();
                ErrorFormatter.appendString(sb, formatTwoDigits(hour), "Fw==");
                ErrorFormatter.appendString(sb, formatTwoDigits(min), "Fw==");
                String time = sb.append(formatTwoDigits(sec)).toString();
                //有奖逻辑时不显示倒计时
                if (clickTimes == 0) {
                    contentView.setText(time);
                }

                // With one tick per second, countdownMillis drops 5000→0 over five ticks, starts
                // the shake and resets, so an active pendant shakes about every five seconds.
                if (active) {
                    countdownMillis = countdownMillis - 1000;
                    if (countdownMillis == 0) {
                        countdownMillis = 5000;
                        shakeAnimator.start();
                    }
                }

            }

            @Override
            public void onFinish() {
                // At the end of the day a new timer is built from the current time and started at
                // once, which replaces the field.
                Calendar now = Calendar.getInstance();
                scheduleMidnightTimer(now);
                countDownTimer.start();
            }
        };
    }

    private String formatTwoDigits(int num) {
        // Numbers below 10 get a fixed prefix; larger ones are printed as they are.
        return num < 10 ? (StringDecoder.decode("") + num) : String.valueOf(num);
    }

    private void updateCountText() {
        // Shows used clicks together with maxClickTimes, for example 3 and 5, once any click has
        // been used; with zero clicks the tick's countdown text stays.
        if (clickTimes > 0) {
            StringBuilder sb = new StringBuilder();
            ErrorFormatter.appendInt(sb, clickTimes, "Ag==");
            String countText = sb.append(maxClickTimes).toString();
            contentView.setText(countText);
        }
    }


    private void setCurrentClickTimes(int currentClickTimes) {
        // Marks the pendant active before anything else, so the reportEvent and setVisibility
        // calls below take effect.
        active = true;
        clickTimes = currentClickTimes;
        //初始化时，最多点击次数用完了，不再显示
        if (clickTimes >= maxClickTimes) {
            setVisibility(GONE);

        } else {
            reportEvent(showEvent);
            if (clickHelper == null) {
                // Removes the direct listener set in onFinishInflate so clicks come only through
                // ViewClickHelper, which calls onClick.
                setOnClickListener(null);
                clickHelper = new ViewClickHelper(JindouFloatView.this);
                clickHelper.setClickListener(JindouFloatView.this::onClick);
            }
            updateCountText();
            //开始计时倒计时
            timerStopped = false;
            countDownTimer.start();
        }

    }


    private void setCountEnough(boolean enough) {
        //只负责是否有资格显示
        countEnough = enough;

        // Once active with all clicks used, countEnough is forced false, so later
        // setVisibility(VISIBLE) calls are refused.
        if (active
                && clickTimes >= maxClickTimes) {
            countEnough = false;
            setVisibility(GONE);
        } else if (enough) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }

    }

    /**
     * Turns a remaining count into clicks used, never below zero: max 5 with remain 2 gives 3, and
     * remain 7 gives 0.
     */
    private int remainingClicks(int remain) {
        return Math.max(0, maxClickTimes - remain);
    }

    /**
     * Runs on the main thread; events are ignored until the config has made the pendant active.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleReminCountChange(JindouReminChangeEvent data) {
        if (data != null) {
            if (active) {
                final int remain = data.getData();

                //获取次数和最多次数
                int currentClicks = remainingClicks(remain);
                clickTimes = currentClicks;

                if (clickTimes >= maxClickTimes) {
                    setVisibility(GONE);

                } else {
                    updateCountText();

                }
                // A remain of zero or less hides the pendant through setCountEnough.
                setCountEnough(remain > 0);

            }
        }

    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Sets up the click helper on attach if activation happened while the view had none.
        if (active && clickHelper == null) {
            setOnClickListener(null);
            clickHelper = new ViewClickHelper(this);
            clickHelper.setClickListener(this::onClick);
        }
        if (timerStopped && active && getVisibility() == VISIBLE) {
            timerStopped = false;
            countDownTimer.start();
        }
        // EventBus registration lasts from attach to detach, so count changes are only received
        // while the view is in a window.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        if (clickHelper != null) {
            clickHelper.release();

        }
        // Stops the timer on detach so it does not keep ticking for a view that is no longer
        // shown.
        if (!timerStopped) {
            timerStopped = true;
            countDownTimer.cancel();
        }


    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        //使用内部响应点击逻辑，用不到外部点击事件
        setOnClickListener(this);
        // Starts hidden; at this point active is false, so the timer is cancelled and no hide
        // event is reported.
        setVisibility(GONE);
        //初始化控件
        contentView = findViewById(R.id.tv_content);

        shakeAnimator = ObjectAnimator.ofFloat(this, StringDecoder.decode(""), -10, 10);
        shakeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setRotation(0);
            }
        });
        // Four 100 ms swings between -10 and 10 with reversal; the end listener puts the rotation
        // back at 0.
        shakeAnimator.setDuration(100);
        shakeAnimator.setRepeatCount(3);
        shakeAnimator.setRepeatMode(ValueAnimator.REVERSE);
    }


    /**
     * 提供启动入口
     */
    public void startListener(SceneAdPath adPath) {
        adRequest = new SceneAdRequest(StringDecoder.decode(""), adPath);
        JindouFloatController.getInstance().getConfig(new ICommonRequestListener<JindouFloatConfig>() {

            @Override
            public void onSuccess(JindouFloatConfig data) {
                if (data != null) {
                    // Order matters: maxClickTimes must be set before setCountEnough and
                    // remainingClicks read it.
                    maxClickTimes = data.getConfig();

                    // Nothing is shown when remain is zero or less, and a failed request is
                    // ignored, leaving the pendant hidden.
                    if (data.getRemain() > 0) {
                        // Shows the pendant while still inactive, so the timer is not started
                        // here; setCurrentClickTimes starts it or hides the pendant again.
                        setCountEnough(true);

                        //初始化最新点击次数
                        final int currentClicks = remainingClicks(data.getRemain());
                        setCurrentClickTimes(currentClicks);

                    }

                }


            }

            @Override
            public void onFail(String errMsg) {

            }
        });
    }
}
