/*
 * Shows a guide screen whose layout depends on the ROM code, with a partly coloured tip, a finger
 * image and two switches, and loops a finger animation. onCreate picks the layout, builds the
 * views and starts playGuideAnimation. A two-animator set moves the finger and checks the first
 * switch, then a delayed downward animator checks the second switch and schedules a replay. finish
 * passes the tip text to GuideToastManager before closing. onDestroy drops all handler posts and
 * cancels every animator.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.R;
import com.test.rommatch.util.GuideToastManager;
import com.test.rommatch.util.PermissionManager;
import com.test.rommatch.view.Switch;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdSwitch;

public class PermissionOppoAutoStartGuideActivity extends AppCompatActivity {

    public static final int initialStep = 0;

    /**
     * Used for every delayed step, so onDestroy can remove them all with a single call.
     */
    private Handler handler;

    private TextView tipsTextView;
    ImageView guideFinger;
    Switch switchBtn2;
    Switch switchBtn3;

    private AnimatorSet animatorSet;
    /**
     * Holds all three animators, including the downward one outside the set, for cancellation in
     * onDestroy.
     */
    private List<ObjectAnimator> animators = new ArrayList<>(10);

    public PermissionOppoAutoStartGuideActivity() {
        this.handler = new Handler();
    }

    @Override
    public void finish() {
        // tipsTextView is only assigned in onCreate, so this relies on finish running after
        // onCreate has completed.
        GuideToastManager.startRepeating(tipsTextView.getText(), false);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int code = PermissionManager.getInstance().getRomCode();
        int resId;
        // Codes 5 and 6 share the style5 layout, code 4 uses style4, and every other code falls
        // back to the default layout.
        switch (code){
            case 5:
            case 6:
                resId = R.layout.activity_permission_open_oppo_autostart_guide_style5;
                break;
            case 4:
                resId = R.layout.activity_permission_open_oppo_autostart_guide_style4;
                break;
            default:
                resId = R.layout.activity_permission_open_oppo_autostart_guide;
        }
        setContentView(resId);
        int tid = this.getTaskId();
        // Runs 500 ms later with this activity and its task id; onDestroy's handler cleanup drops
        // it if it is still pending.
        this.handler.postDelayed(new OppoBringTaskToFrontRunnable(this, tid), 500L);

        this.tipsTextView = this.findViewById(R.id.tips_tv1);

        // 字符串中高亮部分
        SpannableString spannableString = new SpannableString(StringDecoder.decode(""));
        // Colours characters 2 to 5, since the end index 6 is exclusive; the decoded text must be
        // at least 6 characters long or setSpan throws.
        spannableString.setSpan(new ForegroundColorSpan(AdSwitch.getColor(PermissionManager.getInstance().getRomCode())),
                2,
                6,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        this.tipsTextView.setText(spannableString);
        this.guideFinger = this.findViewById(R.id.guide_finger);
        this.guideFinger.setImageResource(AdSwitch.getGuideImage(PermissionManager.getInstance().getRomCode()));

        this.switchBtn2 = this.findViewById(R.id.switch_btn_2);
        // Each decoded string must parse as a colour, or Color.parseColor throws
        // IllegalArgumentException.
        this.switchBtn2.setColors(Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")));

        this.switchBtn3 = this.findViewById(R.id.switch_btn_3);
        this.switchBtn3.setColors(Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")));

        this.playGuideAnimation();
    }

    @SensorsDataInstrumented
    public void onClick(View v) {
        this.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 播放手指引导动画，结束后延时循环播放
     */
    private void playGuideAnimation() {
        // Reset on every pass so each loop starts from the layout position.
        this.guideFinger.setTranslationX(0);
        this.guideFinger.setTranslationY(0);
        // Built once; replays restart the same set without adding listeners again.
        if (this.animatorSet == null) {
            this.animatorSet = new AnimatorSet();
            this.animatorSet.setInterpolator(new LinearInterpolator());
            // The first two run together for 600 ms (10 dp to 0 and -100 dp to 0); the downward
            // one runs 0 to 50 dp over 500 ms and is started on its own.
            final ObjectAnimator animator1 = ObjectAnimator.ofFloat(this.guideFinger, StringDecoder.decode(""), new float[]{AdSwitch.dpToPx(10), 0});
            animator1.setDuration(600L);
            animators.add(animator1);
            final ObjectAnimator animator2 = ObjectAnimator.ofFloat(this.guideFinger, StringDecoder.decode(""), new float[]{-AdSwitch.dpToPx(100), 0});
            animator2.setDuration(600L);
            animators.add(animator2);

            final ObjectAnimator translateDownAnimator = ObjectAnimator.ofFloat(this.guideFinger, StringDecoder.decode(""), new float[]{0, AdSwitch.dpToPx(50)});
            translateDownAnimator.setDuration(500L);
            animators.add(translateDownAnimator);
            this.animatorSet.play(animator1).with(animator2);

            this.animatorSet.addListener(new GuideAnimatorListener(this) {
                @Override
                public void onAnimationStart(Animator animation) {
                    guideFinger.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // One cycle: the set ends at 600 ms, the downward move runs from 800 to 1300
                    // ms, views are hidden at 2300 ms, and the replay starts at 3300 ms.
                    switchBtn2.setChecked(true);
                    startAnimatorWithDelay(PermissionOppoAutoStartGuideActivity.this, translateDownAnimator, new GuideAnimatorListener.ResetAnimatorListener(this) {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            switchBtn3.setChecked(true);
                            handler.postDelayed(new OppoHideViewsRunnable(this), 1000);
                            handler.postDelayed(PermissionOppoAutoStartGuideActivity.this::playGuideAnimation, 2000);
                        }
                    });

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }

        this.animatorSet.start();
    }

    /**
     * Uses the activity's handler with a 200 ms delay, so this step is also cleared in onDestroy.
     */
    static void startAnimatorWithDelay(final PermissionOppoAutoStartGuideActivity step1GuideActivity,
                                       final ObjectAnimator animator, final Animator.AnimatorListener listener) {
        step1GuideActivity.handler.postDelayed(new OppoStartAnimatorRunnable(animator, listener), 200);
    }

    @Override
    protected void onDestroy() {
        // A null token clears every pending post, including the hide step and the replay.
        this.handler.removeCallbacksAndMessages(null);
        if (this.animatorSet != null) {
            // Listeners are dropped before cancel, since cancel reports an end to them, which
            // would schedule the next step.
            this.animatorSet.removeAllListeners();
            this.animatorSet.cancel();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }

        if (!animators.isEmpty()) {
            for (ObjectAnimator animator : animators) {
                animator.removeAllListeners();
                animator.cancel();
            }
            // The list is cleared after each animator has lost its listeners and been cancelled.
            animators.clear();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        super.onDestroy();

    }

    /** Listener of the guide's first animation; it owns the listener that resets the guide. */
    abstract static class GuideAnimatorListener implements Animator.AnimatorListener {
        /**
         * Keeps the activity that this listener drives.
         */
        final PermissionOppoAutoStartGuideActivity activity;

        GuideAnimatorListener(PermissionOppoAutoStartGuideActivity activity) {
            this.activity = activity;
        }

        /** Listener of the last step: the guide is reset and played again. */
        abstract static class ResetAnimatorListener extends AnimatorListenerAdapter {
            /**
             * Keeps the listener that created this one.
             */
            final GuideAnimatorListener parent;

            ResetAnimatorListener(GuideAnimatorListener parent) {
                this.parent = parent;
            }
        }
    }
}
