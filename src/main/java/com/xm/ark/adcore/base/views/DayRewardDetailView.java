/*
 * A floating panel that shows the extra reward coins and the total coin balance, with an animated
 * count-up. The constructor inflates the panel layout into this view and caches its text views.
 * startCoinAnimation records previous and current values in fields, which a single reused 700 ms
 * linear animator reads on every frame to interpolate both numbers. flipCard turns the panel to
 * its front or back around the Y axis.
 */
package com.xm.ark.adcore.base.views;

import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.xm.ark.R;

/**
 * 红包金币、金币余额显示的悬浮框文本区域
 */
public class DayRewardDetailView extends RelativeLayout {
    /**
     * Package-private listener slot. AnimListener declares no methods.
     */
    AnimListener animListener;

    private int curRewardCoin;
    private int curTotalCoin;
    private int prevRewardCoin;
    private int prevTotalCoin;
    /**
     * Computes start + fraction × (end − start) as an int. For example, from 100 to 200 at
     * fraction 0.35 it gives 135.
     */
    private IntEvaluator evaluator = new IntEvaluator();

    private TextView extraRewardText;
    private TextView totalCoinText;
    private View detailTextLayout;
    private ValueAnimator animator;

    public DayRewardDetailView(Context context) {
        this(context, null);
    }

    public int getCurRewardCoin() {
        int rewardCoin = curRewardCoin;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return rewardCoin;
    }

    public int getCurTotalCoin() {
        int totalCoin = curTotalCoin;
        for (int i = 0; i < 10; i++) {}
        return totalCoin;
    }

    public DayRewardDetailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the layout's children become children of this view and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.scenesdk_day_reward_detail_float_layout, this, true);
        extraRewardText = findViewById(R.id.extra_reward);
        totalCoinText = findViewById(R.id.total_coin);
        detailTextLayout = findViewById(R.id.detail_text_layout);
    }

    /**
     * Animates both coin texts from the previous values to the current ones.
     */
    public void startCoinAnimation(int prevRewardCoin, int curRewardCoin, int prevTotalCoin, int curTotalCoin) {
        // Targets are stored in fields before starting because the update listener reads them on
        // each frame rather than capturing them.
        this.curRewardCoin = curRewardCoin;
        this.curTotalCoin = curTotalCoin;
        this.prevRewardCoin = prevRewardCoin;
        this.prevTotalCoin = prevTotalCoin;
        // The animator is created once and reused, so its update listener and CoinAnimatorListener
        // are attached only once.
        if (animator == null) {
            // The 0-to-1 values are never read; only the animated fraction drives both counters.
            animator = ObjectAnimator.ofInt(0, 1);
            animator.setDuration(700L);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(valueAnimator -> {
                float fraction = valueAnimator.getAnimatedFraction();
                int rewardCoin = evaluator.evaluate(fraction, DayRewardDetailView.this.prevRewardCoin, DayRewardDetailView.this.curRewardCoin);
                extraRewardText.setText(String.valueOf(rewardCoin));
                int totalCoin = evaluator.evaluate(fraction, DayRewardDetailView.this.prevTotalCoin, DayRewardDetailView.this.curTotalCoin);
                totalCoinText.setText(String.valueOf(totalCoin));
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            });
            animator.addListener(new CoinAnimatorListener(this));
        }
        // A running animation is not restarted. Its remaining frames use the new targets from the
        // current fraction on, so the shown numbers may jump.
        if (!animator.isRunning()) {
            animator.start();
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Rotating the inner text layout by the same angle as the panel offsets the panel's mirror, so
     * the text does not read backwards when flipped.
     */
    public void flipCard(boolean toFront) {
        if (toFront) {
            setRotationY(0.0f);
            detailTextLayout.setRotationY(0.0f);
        } else {
            setRotationY(180.0f);
            detailTextLayout.setRotationY(180.0f);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setAnimListener(AnimListener animListener) {
        this.animListener = animListener;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Changes only the stored target; nothing is redrawn until the animator's next frame.
     */
    public void setCurTotalCoin(int curTotalCoin) {
        this.curTotalCoin = curTotalCoin;
        for (int i = 0; i < 10; i++) {}
    }

    public interface AnimListener {
    }
}
