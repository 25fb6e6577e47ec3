package com.quavafen.callmodule.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 来电视频的 SurfaceView：视频尺寸变化后按视频宽高比等比放大到铺满控件（居中裁切，同 CallTextureView）。
 */
public class CallSurfaceView extends SurfaceView {

    private int videoWidth;
    private int videoHeight;

    public CallSurfaceView(@NonNull Context context) {
        super(context);
    }

    public CallSurfaceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CallSurfaceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 视频尺寸变化
     * @param width 视频宽
     * @param height 视频高
     */
    public void onVideoSizeChanged(int width, int height) {
        if (width <= 0 || height <= 0 || (width == videoWidth && height == videoHeight)) {
            return;
        }
        videoWidth = width;
        videoHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int layoutWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int layoutHeight = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        if (videoWidth <= 0 || videoHeight <= 0 || layoutWidth <= 0 || layoutHeight <= 0) {
            setMeasuredDimension(layoutWidth, layoutHeight);
            setTranslationX(0);
            setTranslationY(0);
            return;
        }
        // 让视频充满全屏：取宽、高缩放倍数中较大的一个，等比缩放
        double widthRatio = layoutWidth * 1d / videoWidth;
        double heightRatio = layoutHeight * 1d / videoHeight;
        double multiplier = Math.max(widthRatio, heightRatio);
        int width = (int) Math.ceil(videoWidth * multiplier);
        int height = (int) Math.ceil(videoHeight * multiplier);
        setMeasuredDimension(width, height);
        // 居中：超出控件的部分两边各裁一半
        setTranslationX((layoutWidth - width) / 2f);
        setTranslationY((layoutHeight - height) / 2f);
    }
}
