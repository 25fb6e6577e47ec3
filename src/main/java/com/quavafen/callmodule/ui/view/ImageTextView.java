/*
 * A button-like row with an icon and a label inside a background container. It offers preset
 * setters that each write a decoded fixed label and an icon or background.
 * setSettingSuccessResource and setThemeResource also choose a styling variant from
 * RomTypeChecker.isTargetRom and the AdSwitch style flags. setThemeResource may change this view's
 * margins and the label's padding.
 */
package com.quavafen.callmodule.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import callshow.common.util.RomTypeChecker;

import com.quavafen.callmodule.R;
import com.quavafen.callshow.StringDecoder;

import unnamed.AdSwitch;
import unnamed.ChannelHelper;

public class ImageTextView extends LinearLayout {

    /**
     *  背景色的容器
     */
    private LinearLayout llContainer;

    private ImageView imageView;
    public TextView textView;

    public ImageTextView(Context context) {
        super(context);
    }

    public ImageTextView(Context context, AttributeSet attrs) {
        // Only this constructor inflates view_image_text and finds llContainer, imageView and
        // textView, which every setter below uses.
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(LayoutInflater.class);
        inflater.inflate(R.layout.view_image_text, this);

        llContainer = findViewById(R.id.ll_btn_container);
        imageView = findViewById(R.id.iv_left_icon);
        textView = findViewById(R.id.tv_content);
    }

    public void setWallpaperTextView() {
        // The icon is hidden rather than replaced, so only the label shows.
        imageView.setVisibility(GONE);
        textView.setText(StringDecoder.decode(""));
    }

    public void setWallpaperOk() {
        imageView.setVisibility(GONE);
        textView.setText(StringDecoder.decode(""));
    }

    public void setRingtoneTipDialog() {
        imageView.setImageResource(R.drawable.icon_phone_black_24);
        textView.setText(StringDecoder.decode(""));
    }

    public void setGotoVideo(){
        imageView.setImageResource(R.drawable.icon_sys_ad_black_24);
        textView.setText(StringDecoder.decode(""));
    }

    public void setSettingSuccessResource() {
        // The alternate gradient needs all three conditions: target ROM, new style enabled and
        // style not disabled. Otherwise the default gradient is used and the text colour is left
        // unchanged.
        boolean isVivoMobile = RomTypeChecker.isTargetRom() && AdSwitch.isNewStyleEnabled();
        if (isVivoMobile && !AdSwitch.isStyleDisabled()) {
            llContainer.setBackgroundResource(R.drawable.bg_ruyi_new_btn_gradient_trial_horizontal);
            textView.setTextColor(Color.parseColor(StringDecoder.decode("")));
        } else {
            llContainer.setBackgroundResource(R.drawable.bg_btn_gradient_trial_horizontal);
        }
    }

    public void setWechatResource(boolean isStart) {
        if (isStart) {
            llContainer.setBackgroundResource(R.drawable.bg_btn_setted);
            textView.setText(StringDecoder.decode(""));
        } else {
            llContainer.setBackgroundResource(R.drawable.bg_btn_wx_call_gradient_trial_horizontal);
            textView.setText(StringDecoder.decode(""));
        }
        imageView.setImageResource(R.drawable.icon_wechat_black_24);
    }

    public void setThemeResource(boolean isStart){
        // isVivoOpenGromote implies isVivoMobile, so the code below has three cases: neither flag,
        // isVivoMobile only, or both.
        boolean isVivoMobile = RomTypeChecker.isTargetRom() && !AdSwitch.isStyleDisabled();
        boolean isVivoOpenGromote = RomTypeChecker.isTargetRom() && AdSwitch.isNewStyleEnabled()
                && !AdSwitch.isStyleDisabled();

        if (isStart) {
            // This branch only swaps the background and label; the icon is still chosen by the
            // block after the if.
            llContainer.setBackgroundResource(R.drawable.bg_btn_setted);
            textView.setText(StringDecoder.decode(""));
        } else {
            if (isVivoMobile) {
                textView.setTextColor(Color.parseColor(StringDecoder.decode("")));
                if (isVivoOpenGromote) {
                    llContainer.setBackgroundResource(R.drawable.bg_ruyi_new_btn_gradient_trial_horizontal);
                }else{
                    llContainer.setBackgroundResource(R.drawable.bg_ruyi_btn_gradient_trial_horizontal);

                    int margin = getResources().getDimensionPixelOffset(R.dimen.base_dp_16);
                    // instanceof is false when there are no layout params yet, for example before
                    // the view has a parent, so the margins are then skipped.
                    if (getLayoutParams() instanceof MarginLayoutParams) {
                        ((MarginLayoutParams) getLayoutParams())
                                .setMargins(margin, 0, margin,
                                        getResources().getDimensionPixelOffset(R.dimen.base_dp_41));
                    }
                    int padding = getResources().getDimensionPixelOffset(R.dimen.base_dp_13);
                    textView.setPadding(0, padding, 0, padding);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, margin);
                }
            } else {
                llContainer.setBackgroundResource(R.drawable.bg_btn_gradient_trial_horizontal);
            }
            textView.setText(StringDecoder.decode(""));
        }
        // Target ROM with the style not disabled and the new style enabled gives the white phone
        // icon. The same without the new style hides the icon. Any other device uses the channel
        // check below.
        if (isVivoMobile){
            if (isVivoOpenGromote) {
                imageView.setImageResource(R.drawable.icon_phone_black_24_white);
            } else {
                imageView.setVisibility(GONE);
            }
        } else {
            if (StringDecoder.decode("").equals(ChannelHelper.getChannelName(getContext()))) {
                imageView.setImageResource(R.mipmap.icon_reward_ad_label);
            } else {
                imageView.setImageResource(R.drawable.icon_phone_black_24);
            }
        }
    }
}
