/*
 * Shows an animated guide in which a finger image moves over four switches shown beside this app's
 * own name and icon, under two tip texts whose marked parts take the colour
 * AdSwitch.getHighlightColor gives for the current ROM code. onCreate fills the texts, turns the
 * first switch on and the other three off, then builds seven ObjectAnimators on the finger: the
 * first two run together in an AnimatorSet, and HwAnimatorChainListener is given the other five.
 * Delayed starts go through postAnimatorListener on the shared handler, which onDestroy clears
 * before cancelling the set and every stored animator.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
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
import unnamed.AppInfoUtils;

public class PermissionHwGuideActivity extends AppCompatActivity {
    ImageView guideFinger;
    Switch switchFirst;
    Switch switchSecond;
    Switch switchThird;
    Switch switchFourth;
    AnimatorSet animatorSet;
    /**
     * Holds every animator built in onCreate so onDestroy can cancel each one, including those
     * started later by the chain listener rather than by the set; the capacity of 10 covers the
     * seven added.
     */
    private List<ObjectAnimator> animators = new ArrayList<>(10);
    /**
     * Created with the activity, so it posts to the thread that built it; everything queued here
     * is dropped in onDestroy.
     */
    Handler handler = new Handler();
    private TextView tipsText1;
    private TextView tipsText2;

    /**
     * Static with an explicit activity so callers outside the instance can queue a start;
     * AnimatorStartTask runs 200 ms later unless onDestroy has already cleared the handler.
     */
    static void postAnimatorListener(PermissionHwGuideActivity activity, ObjectAnimator animator, Animator.AnimatorListener listener) {
        activity.handler.postDelayed(new AnimatorStartTask(activity, animator, listener), 200L);
    }

    @Override // android.app.Activity
    public void finish() {
        // Runs on every close path, including onClick, before the activity is finished.
        GuideToastManager.startRepeating(StringDecoder.decode(""), false);
        super.finish();
    }

    @SensorsDataInstrumented
    public void onClick(View view) {
        finish();
        // Tracking is recorded after finish has been requested, so it still runs for the click
        // that closes the page.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override // androidx.appcompat.app.AppCompatActivity, androidx.fragment.app.FragmentActivity, android.app.Activity
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_permission_hw_guide);
        String appName = AppInfoUtils.getAppName(getApplicationContext(), getPackageName());
        Drawable appIcon = AppInfoUtils.getAppIcon(getApplicationContext(), getPackageName());
        this.tipsText1 = (TextView) findViewById(R.id.tips_tv1);
        String prefix = StringDecoder.decode("");
        String str = prefix + appName + StringDecoder.decode("");
        // The highlighted range runs from just after the first marker up to but not including the
        // second, so neither marker is coloured; with markers at 3 and 9, characters 4 to 8 are
        // highlighted.
        int indexOf = str.indexOf(StringDecoder.decode(""));
        int indexOf2 = str.indexOf(StringDecoder.decode(""));
        // If either marker is missing the text is shown plain rather than calling setSpan with a
        // negative index.
        if (indexOf < 0 || indexOf2 < 0) {
            this.tipsText1.setText(str);
        } else {
            SpannableString spannableString = new SpannableString(str);
            // Flag 17 is SPAN_INCLUSIVE_EXCLUSIVE; the range assumes the first marker comes before
            // the second.
            spannableString.setSpan(new ForegroundColorSpan(AdSwitch.getHighlightColor(PermissionManager.getInstance().getRomCode())), indexOf + 1, indexOf2, 17);
            this.tipsText1.setText(spannableString);
        }
        String secondTips = StringDecoder.decode("");
        this.tipsText2 = (TextView) findViewById(R.id.tips_tv2);
        SpannableString spannableString2 = new SpannableString(secondTips);
        // Colours only the ninth character (index 8 up to 9), so the decoded text needs at least
        // nine characters or setSpan throws.
        spannableString2.setSpan(new ForegroundColorSpan(AdSwitch.getHighlightColor(PermissionManager.getInstance().getRomCode())), 8, 9, 17);
        this.tipsText2.setText(spannableString2);
        ((TextView) findViewById(R.id.tv_app_name)).setText(appName);
        ((ImageView) findViewById(R.id.iv_app_icon)).setImageDrawable(appIcon);
        this.guideFinger = (ImageView) findViewById(R.id.guide_finger);
        Switch switchButton1 = (Switch) findViewById(R.id.switch_btn_1);
        this.switchFirst = switchButton1;
        // The first switch starts on and the rest off, which the finger animation then walks
        // through.
        switchButton1.setChecked(true);
        this.switchFirst.setColors(Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")));
        Switch switchButton2 = (Switch) findViewById(R.id.switch_btn_2);
        this.switchSecond = switchButton2;
        switchButton2.setChecked(false);
        this.switchSecond.setColors(Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")));
        Switch switchButton3 = (Switch) findViewById(R.id.switch_btn_3);
        this.switchThird = switchButton3;
        switchButton3.setChecked(false);
        this.switchThird.setColors(Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")));
        Switch switchButton4 = (Switch) findViewById(R.id.switch_btn_4);
        this.switchFourth = switchButton4;
        switchButton4.setChecked(false);
        this.switchFourth.setColors(Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")));
        // Skips building and starting animations when the activity is already closing, so nothing
        // runs against a page that is going away.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        // Resets the finger to its layout position so the first animators start from a known
        // origin.
        this.guideFinger.setTranslationX(0.0f);
        this.guideFinger.setTranslationY(0.0f);
        if (this.animatorSet == null) {
            // Only the first pair runs in the set; the listener chains the remaining steps
            AnimatorSet animatorSet = new AnimatorSet();
            this.animatorSet = animatorSet;
            animatorSet.setInterpolator(new LinearInterpolator());
            // Each animator targets a property of the finger named by a decoded string, with
            // distances from AdSwitch.dp2px.
            ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this.guideFinger, StringDecoder.decode(""), AdSwitch.dp2px(10), 0.0f);
            ofFloat.setDuration(600L);
            this.animators.add(ofFloat);
            ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(this.guideFinger, StringDecoder.decode(""), -AdSwitch.dp2px(100), 0.0f);
            ofFloat2.setDuration(600L);
            this.animators.add(ofFloat2);
            ObjectAnimator ofFloat3 = ObjectAnimator.ofFloat(this.guideFinger, StringDecoder.decode(""), 0.0f, AdSwitch.dp2px(142));
            ofFloat3.setDuration(1000L);
            this.animators.add(ofFloat3);
            // Steps four to six each start where the previous one ends (138 to 182, 182 to 227,
            // 227 to 274), 500 ms apiece; step three ends at 142, not 138.
            ObjectAnimator ofFloat4 = ObjectAnimator.ofFloat(this.guideFinger, StringDecoder.decode(""), AdSwitch.dp2px(138), AdSwitch.dp2px(182));
            ofFloat4.setDuration(500L);
            this.animators.add(ofFloat4);
            ObjectAnimator ofFloat5 = ObjectAnimator.ofFloat(this.guideFinger, StringDecoder.decode(""), AdSwitch.dp2px(182), AdSwitch.dp2px(227));
            ofFloat5.setDuration(500L);
            this.animators.add(ofFloat5);
            ObjectAnimator ofFloat6 = ObjectAnimator.ofFloat(this.guideFinger, StringDecoder.decode(""), AdSwitch.dp2px(227), AdSwitch.dp2px(274));
            ofFloat6.setDuration(500L);
            this.animators.add(ofFloat6);
            ObjectAnimator ofFloat7 = ObjectAnimator.ofFloat(this.guideFinger, StringDecoder.decode(""), 0.0f, -AdSwitch.dp2px(100));
            ofFloat7.setDuration(500L);
            this.animators.add(ofFloat7);
            // The first pair runs in parallel for 600 ms.
            this.animatorSet.play(ofFloat).with(ofFloat2);
            // The listener receives steps three to seven followed by the first pair.
            this.animatorSet.addListener(new HwAnimatorChainListener(this, ofFloat3, ofFloat4, ofFloat5, ofFloat6, ofFloat7, ofFloat, ofFloat2));
        }
        this.animatorSet.start();
    }

    @Override
    protected void onDestroy() {
        // Drops pending AnimatorStartTask posts first so no delayed start fires after teardown.
        this.handler.removeCallbacksAndMessages(null);
        AnimatorSet animatorSet = this.animatorSet;
        if (animatorSet != null) {
            // Listeners are removed before cancel because cancel reports onAnimationCancel and
            // onAnimationEnd to them, which could otherwise start the next step of the chain.
            animatorSet.removeAllListeners();
            this.animatorSet.cancel();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        if (!this.animators.isEmpty()) {
            // Cancels each stored animator separately, since those started outside the set are not
            // stopped by cancelling it.
            for (ObjectAnimator objectAnimator : this.animators) {
                objectAnimator.removeAllListeners();
                objectAnimator.cancel();
            }
            this.animators.clear();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        super.onDestroy();
    }
}
