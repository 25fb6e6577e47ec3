package com.xm.ark.support.views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * 盖在页面上的"开礼盒"动画：礼盒放大后回调（用于先开礼盒再展示广告）
 */
public class CommonRewardGiftView extends FrameLayout {

    private static final long ANIM_DURATION = 600L;

    private final ImageView giftView;

    public CommonRewardGiftView(Context context) {
        super(context);
        setBackgroundColor(Color.parseColor("#99000000"));
        setClickable(true);
        giftView = new ImageView(context);
        giftView.setImageResource(android.R.drawable.ic_menu_gallery);
        int size = (int) (120 * context.getResources().getDisplayMetrics().density);
        addView(giftView, new LayoutParams(size, size, Gravity.CENTER));
    }

    /**
     * 播放开礼盒动画，结束后执行 onOpened
     */
    public void openGiftAnimation(Runnable onOpened) {
        setVisibility(VISIBLE);
        ScaleAnimation scale = new ScaleAnimation(1f, 1.4f, 1f, 1.4f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(ANIM_DURATION);
        scale.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(GONE);
                if (onOpened != null) {
                    onOpened.run();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        giftView.startAnimation(scale);
    }
}
