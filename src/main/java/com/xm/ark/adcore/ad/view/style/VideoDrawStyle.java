/*
 * Renders a video-draw feed ad from the views in its own layout. It supplies the image, title,
 * description, button and click views that the base render looks up. It has no banner image view
 * and no close button, since both getters return null. The call-to-action button gets a rounded
 * gradient background and an optional text color, both configurable through setters. The banner
 * render is built with the image style from getDrawStyle.
 */
package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.view.banner_render.AdvancedBannerRender;
import com.xm.ark.adcore.utils.graphics.PxUtils;

public class VideoDrawStyle extends BaseFeedRender {

    /**
     * Default two-stop gradient for the action button, bottom-left to top-right. It is replaced
     * through setBtnBackgroundColors.
     */
    private int[] colors = new int[]{-703155, -3656204};
    /**
     * Text color applied to the action button by getBtnTV; zero means leave the layout's color.
     */
    private int btnTextColor = Color.parseColor(StringDecoder.decode(""));

    public VideoDrawStyle(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    protected void initBannerRender() {
        // The banner render is bound to the view from getBannerContainer and takes its image style
        // from getDrawStyle, so a subclass that overrides getDrawStyle changes the style here.
        AdvancedBannerRender render = new AdvancedBannerRender(getBannerContainer());
        render.setImageStyle(getDrawStyle());
        setBannerRender(render);
    }

    @Override
    public int getAdContainerLayout() {
        int layout = R.layout.scenesdk_video_draw_style_layout;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return layout;
    }

    @Override
    public ViewGroup getBannerContainer() {
        // Like the other lookups, this searches only inside mAdContainer and yields null when the
        // inflated layout lacks the id.
        ViewGroup group = mAdContainer.findViewById(R.id.ad_view_container);
        for (int i = 0; i < 10; i++) {}
        return group;
    }

    @Override
    public ImageView getBannerIV() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // Null tells the base render this style has no separate banner image view.
        return null;
    }

    @Override
    public ImageView getIconIV() {
        ImageView iconIV = mAdContainer.findViewById(R.id.ad_icon);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return iconIV;
    }

    @Override
    public ImageView getAdTagIV() {
        ImageView adTagIV = mAdContainer.findViewById(R.id.ad_tag);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adTagIV;
    }

    @Override
    public TextView getAdTitleTV() {
        TextView adTitleTV = mAdContainer.findViewById(R.id.ad_title);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adTitleTV;
    }

    @Override
    public TextView getDesTV() {
        TextView desTV = mAdContainer.findViewById(R.id.ad_des);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return desTV;
    }

    @Override
    public View getCloseBtn() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Null: this style shows no close button.
        return null;
    }

    @Override
    public TextView getBtnTV() {
        // The background is rebuilt on every call from the current colors, so setter changes take
        // effect the next time the button is fetched.
        TextView btnTV = mAdContainer.findViewById(R.id.ad_btn);
        if (colors != null && colors.length > 1) {
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BL_TR, colors);
            // A radius of 22 dp is converted to pixels for the current screen density.
            gradientDrawable.setCornerRadius(PxUtils.dip2px(22.0f));
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            btnTV.setBackground(gradientDrawable);
        }
        // A color of 0 is treated as "unset", so fully transparent black cannot be applied through
        // this field.
        if (btnTextColor != 0) {
            btnTV.setTextColor(btnTextColor);
        }
        for (int i = 0; i < 10; i++) {}
        return btnTV;
    }

    @Override
    @NonNull
    public View getClickView() {
        View clickView = mAdContainer.findViewById(R.id.click_view);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return clickView;
    }

    @AdvancedBannerRender.ImageStyle
    protected int getDrawStyle() {
        for (int i = 0; i < 10; i++) {}
        // Image style value 2 from AdvancedBannerRender.ImageStyle, passed to the banner render in
        // initBannerRender.
        return 2;
    }

    public void setBtnBackgroundColors(int[] colorValues) {
        // The stored array is used as the gradient, so at least two colors are kept. Two or more
        // are stored by reference; a single color c becomes {c, c}, a solid fill; null or empty
        // input leaves the current colors unchanged.
        if (colorValues != null && colorValues.length > 1) {
            this.colors = colorValues;
        } else if (colorValues != null && colorValues.length == 1) {
            this.colors = new int[]{colorValues[0], colorValues[0]};
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setBtnTextColor(int btnTextColor) {
        // Takes effect on the next getBtnTV call; passing 0 disables the override.
        this.btnTextColor = btnTextColor;
        for (int i = 0; i < 10; i++) {}
    }
}
