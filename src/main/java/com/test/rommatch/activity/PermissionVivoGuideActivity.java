/*
 * Guide screen that shows the app's name, icon and a pre-checked switch, then animates a finger
 * through four step rows while a 10-second countdown runs. One second after creation,
 * startCountDown starts VivoCountDownTimer and shows step 0. showNextStep moves the finger to a
 * row and plays a shared click animation, and when that animation ends, startFingerAnimation runs
 * the finger fade with VivoFingerAnimatorListener attached. The countdown text becomes clickable
 * only when the timer finishes, and both it and the set button close the screen. finish() always
 * hands the permission name to GuideToastManager. onDestroy clears pending posts and tears down
 * the animators.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.R;
import com.test.rommatch.util.GuideToastManager;
import com.test.rommatch.util.RomDetector;
import com.test.rommatch.view.Switch;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdSwitch;
import unnamed.AppInfoUtils;

public class PermissionVivoGuideActivity extends AppCompatActivity {

    public static final int initialFlag = 0;
    private TextView stepThreeText;
    private TextView permissionNameText;
    private TextView stepFourText;
    private TextView appNameText;
    private View animationView;
    private View clickView;
    /**
     * Holds the click animators built in showNextStep so that onDestroy can cancel them and drop
     * their listeners. Its initial capacity is 10.
     */
    private List<ObjectAnimator> animators = new ArrayList<>(10);
    private ImageView appIconView;
    private TextView btnSet;
    /**
     * Package-private so that VivoCountDownTimer can update and enable it.
     */
    TextView countDownText;
    /**
     * Built on the first call to showNextStep and reused for every later step.
     */
    private AnimatorSet stepAnimatorSet;
    /**
     * There is one dashed highlight per step row. Steps 1 to 3 leave only their own highlight
     * visible, and step 0 keeps the visibilities set in the layout.
     */
    private View dashStepOne;
    private View dashStepTwo;
    private View dashStepThree;
    private View dashStepFour;
    /**
     * Created with the looper of the thread that builds the activity. onDestroy removes every
     * callback and message still pending on it.
     */
    private Handler handler = new Handler();
    /**
     * Index of the next step to show. Values 0 to 3 are real steps, and anything above 3 means the
     * guide is finished.
     */
    private int stepIndex = 0;

    private Switch permissionSwitch;
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_vivo_guide);
        // On ROMs that RomDetector reports as third-party, this task is moved back to the front
        // 500 ms after creation.
        if (RomDetector.isThirdRom()) {
            int taskId = getTaskId();
            handler.postDelayed(new VivoBringTaskToFrontRunnable
             (this, taskId),
                    500
            );
        }
        stepThreeText = findViewById(R.id.tv_step_3);
        permissionNameText = findViewById(R.id.tv_permission_name);
        stepFourText = findViewById(R.id.tv_step_4);
        // The same app name fills the formatted step-four line and the app-name label.
        String appName = AppInfoUtils.getAppName(this, getPackageName());
        stepFourText.setText(String.format(StringDecoder.decode(""), appName));
        appNameText = findViewById(R.id.tv_app_name);
        appNameText.setText(appName);
        appIconView = findViewById(R.id.iv_app_icon);
        Drawable appIcon = AppInfoUtils.getAppIcon(this, getPackageName());
        appIconView.setImageDrawable(appIcon);
        permissionSwitch = findViewById(R.id.switch_btn);
        permissionSwitch.setColors(
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode(""))
        );
        // The switch starts checked, so the screen shows the permission as already enabled.
        permissionSwitch.setChecked(true);

        btnSet = findViewById(R.id.btn_set);
        // The set button and the countdown text share onClick, so both close the screen.
        btnSet.setOnClickListener(this::onClick);

        countDownText = findViewById(R.id.tv_count_down);
        // Disabled until VivoCountDownTimer.onFinish enables it, so tapping the countdown cannot
        // close the guide before the time runs out.
        countDownText.setEnabled(false);
        countDownText.setOnClickListener(this::onClick);

        dashStepOne = findViewById(R.id.dash_step_1);
        dashStepTwo = findViewById(R.id.dash_step_2);
        dashStepThree = findViewById(R.id.dash_step_3);
        dashStepFour = findViewById(R.id.dash_step_4);

        animationView = findViewById(R.id.animation_view);
        findViewById(R.id.guide_finger);

        clickView = findViewById(R.id.click_view);

        // The countdown and step 0 start one second after creation. If the screen is destroyed
        // first, onDestroy removes this post.
        handler.postDelayed(this::startCountDown, 1000);

        Intent intent = getIntent();
        // With no intent, no extra, or an empty extra, the step-three line and the permission
        // label keep their layout text. finish() then passes that layout text on.
        if (intent != null) {
            String permissionName = intent.getStringExtra(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(permissionName)) {
                stepThreeText.setText(String.format(StringDecoder.decode(""), permissionName));
                permissionNameText.setText(permissionName);
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Drops the pending startCountDown and task-to-front posts, so neither can run on a
        // destroyed activity.
        handler.removeCallbacksAndMessages(null);
        // cancel() on the set still notifies its end listener, which calls startFingerAnimation.
        // Cancelling the finger animator in the next block stops what that call started.
        if (stepAnimatorSet != null) {
            stepAnimatorSet.cancel();
            stepAnimatorSet.removeAllListeners();
            stepAnimatorSet = null;
        }
        if (fingerAnimator != null) {
            fingerAnimator.cancel();
            fingerAnimator.removeAllListeners();
            fingerAnimator = null;
        }
        if (!animators.isEmpty()) {
            // Listeners are removed before cancel() here, so these animators report nothing while
            // being stopped.
            for (ObjectAnimator animator : animators) {
                animator.removeAllListeners();
                animator.cancel();
            }
            animators.clear();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Runs on every close, including both click paths. It passes whatever the permission label
        // currently shows.
        GuideToastManager.startRepeating(permissionNameText.getText(), true);
        super.finish();
    }

    /**
     * The timer is created only once, with 10000 ms in total and a tick every 500 ms. A later call
     * restarts the same timer, and this call shows only the next step.
     */
    public void startCountDown() {
        if (countDownTimer == null) {
            countDownTimer = new VivoCountDownTimer(this, 10000, 500);
        }
        countDownTimer.start();
        showNextStep();
    }

    // Moves the guide to the row of the current step and replays the click animation
    final void showNextStep() {
        // After the four steps (indexes 0 to 3) have been shown, any running animation is stopped.
        // The click view and the finger are left fully opaque at scale 1, and stepIndex no longer
        // advances.
        if (stepIndex > 3) {
            if (stepAnimatorSet != null) {
                stepAnimatorSet.cancel();
            }
            if (fingerAnimator != null) {
                fingerAnimator.cancel();
            }
            clickView.setAlpha(1f);
            clickView.setScaleX(1f);
            clickView.setScaleY(1f);
            animationView.setAlpha(1f);
            return;
        }
        // Post-increment: the step shown is the old value. For example, on the first call
        // currentStep is 0 and stepIndex becomes 1.
        int currentStep = stepIndex++;

        // Step 0 has no case, so the finger keeps its layout position. Steps 1, 2 and 3 pass 130,
        // 250 and 360 to AdSwitch.dpToPx for the finger's vertical offset.
        switch (currentStep) {
            case 1:
                animationView.setTranslationY(AdSwitch.dpToPx(130));

                dashStepOne.setVisibility(View.INVISIBLE);
                dashStepTwo.setVisibility(View.VISIBLE);
                dashStepThree.setVisibility(View.INVISIBLE);
                dashStepFour.setVisibility(View.INVISIBLE);

                break;
            case 2:
                animationView.setTranslationY(AdSwitch.dpToPx(250));

                dashStepOne.setVisibility(View.INVISIBLE);
                dashStepTwo.setVisibility(View.INVISIBLE);
                dashStepThree.setVisibility(View.VISIBLE);
                dashStepFour.setVisibility(View.INVISIBLE);

                break;
            case 3:
                animationView.setTranslationY(AdSwitch.dpToPx(360));

                dashStepOne.setVisibility(View.INVISIBLE);
                dashStepTwo.setVisibility(View.INVISIBLE);
                dashStepThree.setVisibility(View.INVISIBLE);
                dashStepFour.setVisibility(View.VISIBLE);

                break;
        }
        // Resets the click view and the finger to alpha 1 and scale 1, because the previous run of
        // the animations leaves them at the animators' end values.
        clickView.setAlpha(1f);
        clickView.setScaleX(1f);
        clickView.setScaleY(1f);
        animationView.setAlpha(1f);

        // Built once, with its end listener attached once. Later steps only call start() again.
        if (stepAnimatorSet == null) {
            stepAnimatorSet = new AnimatorSet();
            stepAnimatorSet.setInterpolator(new AccelerateInterpolator());
            // The duration of the set overrides each child's own duration, so each click animator
            // runs for 1000 ms per pass.
            stepAnimatorSet.setDuration(1000);

            // Three animators on clickView play together. Two go from 1 to 3 and one goes from 1
            // to 0. Their property names come from decoded strings.
            ObjectAnimator firstClickAnimator = ObjectAnimator.ofFloat(clickView, StringDecoder.decode(""), 1, 3);
            firstClickAnimator.setRepeatMode(ValueAnimator.RESTART);
            // A repeat count of 1 with RESTART plays each animator twice from its start value, so
            // a full run takes about 2000 ms.
            firstClickAnimator.setRepeatCount(1);
            animators.add(firstClickAnimator);

            ObjectAnimator secondClickAnimator = ObjectAnimator.ofFloat(clickView, StringDecoder.decode(""), 1, 3);
            secondClickAnimator.setRepeatMode(ValueAnimator.RESTART);
            secondClickAnimator.setRepeatCount(1);
            animators.add(secondClickAnimator);

            ObjectAnimator thirdClickAnimator = ObjectAnimator.ofFloat(clickView, StringDecoder.decode(""), 1, 0);
            thirdClickAnimator.setRepeatMode(ValueAnimator.RESTART);
            thirdClickAnimator.setRepeatCount(1);
            animators.add(thirdClickAnimator);
            stepAnimatorSet.play(firstClickAnimator).with(secondClickAnimator).with(thirdClickAnimator);
            stepAnimatorSet.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // This also runs when the set is cancelled, because AnimatorSet reports the
                    // end after a cancel.
                    startFingerAnimation(PermissionVivoGuideActivity.this);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
        stepAnimatorSet.start();
    }

    /**
     * Static, and works on the given activity. The finger animator is created on the first call:
     * it animates animationView from 1 to 0 over 500 ms, linearly, with VivoFingerAnimatorListener
     * attached once. Every call restarts it from 1.
     */
    static void startFingerAnimation(PermissionVivoGuideActivity activity) {
        if (activity.fingerAnimator == null) {
            activity.fingerAnimator = ObjectAnimator.ofFloat(activity.animationView, StringDecoder.decode(""), 1f, 0f);
            activity.fingerAnimator.setInterpolator(new LinearInterpolator());
            activity.fingerAnimator.setDuration(500);
            activity.fingerAnimator.addListener(new VivoFingerAnimatorListener(activity));
        }
        activity.fingerAnimator.start();
    }

    /**
     * Created by startFingerAnimation, and cancelled and cleared in onDestroy.
     */
    private ObjectAnimator fingerAnimator;


    @SensorsDataInstrumented
    public void onClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
