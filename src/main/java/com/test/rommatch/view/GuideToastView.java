/*
 * Inflates a guide layout that holds three alternative panels and shows one at a time.
 * selectLayout picks the normal or vivo panel and resets the step counter. advanceStep switches to
 * the hw panel, fills it on the first call after a reset, and then flips between its two groups on
 * each later call. The setters return this so calls can be chained. setContent and setLogo copy
 * one value into two views each, so whichever panel is visible shows it.
 */
package com.test.rommatch.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.R;
import com.test.rommatch.util.ThemeManager;

import unnamed.AdSwitch;
import unnamed.AppInfoUtils;

public class GuideToastView extends FrameLayout {

    private View normalLayout;
    private View vivoLayout;
    private View hwLayout;
    private TextView contentText;
    private ImageView logoView;
    private ImageView logoTipsView;
    private TextView appNameTipsView;
    private TextView appNameView;
    private TextView permissionNameTipsView;
    private TextView permissionNameView;
    /**
     * Holds 0 until advanceStep first fills the hw panel. Afterwards 2 means group1 is showing and
     * 1 means group2 is showing.
     */
    private int currentStep = 0;

    public GuideToastView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Shows exactly one of the normal and vivo panels and hides hw. Resetting the step makes the
     * next advanceStep rebuild the hw panel contents.
     */
    public GuideToastView selectLayout(boolean isVivo) {
        currentStep = 0;
        hwLayout.setVisibility(GONE);
        if (isVivo) {
            normalLayout.setVisibility(GONE);
            vivoLayout.setVisibility(VISIBLE);
        } else {
            normalLayout.setVisibility(VISIBLE);
            vivoLayout.setVisibility(GONE);
        }
        return this;
    }

    /**
     * Starting from a fresh selectLayout, successive calls show group1, group2, group1 and so on,
     * because steps 0 and 1 both lead to group1.
     */
    public GuideToastView advanceStep() {
        normalLayout.setVisibility(GONE);
        vivoLayout.setVisibility(GONE);
        hwLayout.setVisibility(VISIBLE);
        // Step 0 sets up the views once; afterwards the two groups alternate
        if (currentStep == 0) {
            String appName = AppInfoUtils.getAppName(getContext(), getContext().getPackageName());
            Drawable icon = AppInfoUtils.getAppIcon(getContext(), getContext().getPackageName());
            TextView tipsTv1 = (TextView) findViewById(R.id.tips_tv1);
            String s = StringDecoder.decode("") + appName + StringDecoder.decode("");
            // The highlight runs from the character after the first marker up to the second
            // marker. If either marker is missing, the text is set without styling, so no span
            // gets a negative index.
            int start1 = s.indexOf(StringDecoder.decode(""));
            int start2 = s.indexOf(StringDecoder.decode(""));
            if (start1 >= 0 && start2 >= 0) {
                SpannableString spannableString = new SpannableString(s);
                spannableString.setSpan(new ForegroundColorSpan(AdSwitch.parseColor(ThemeManager.getInstance().getThemeColor())), start1 + 1, start2, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
                tipsTv1.setText(spannableString);
            } else {
                tipsTv1.setText(s);
            }

            String tipsTv2String =  StringDecoder.decode("");
            TextView tipsTv2 = (TextView) findViewById(R.id.tips_tv2);
            SpannableString spannableString = new SpannableString(tipsTv2String);
            // The fixed range 8 to 9 colours a single character without any length check. setSpan
            // throws IndexOutOfBoundsException if the decoded text is shorter than nine
            // characters.
            spannableString.setSpan(new ForegroundColorSpan(AdSwitch.parseColor(ThemeManager.getInstance().getThemeColor())), 8, 9, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
            tipsTv2.setText(spannableString);

            TextView appNameTv = (TextView) findViewById(R.id.tv_app_name);
            ImageView appIcon = (ImageView) findViewById(R.id.iv_app_icon);

            appNameTv.setText(appName);
            appIcon.setImageDrawable(icon);
            ((Switch) findViewById(R.id.switch_btn_1)).setChecked(false);
            ((Switch) findViewById(R.id.switch_btn_2)).setChecked(true);
            ((Switch) findViewById(R.id.switch_btn_3)).setChecked(true);
            ((Switch) findViewById(R.id.switch_btn_4)).setChecked(true);
            ((Switch)findViewById(R.id.switch_btn_1)).setColors(
                    Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")));
            ((Switch)findViewById(R.id.switch_btn_2)).setColors(
                    Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")));
            ((Switch)findViewById(R.id.switch_btn_3)).setColors(
                    Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")));
            ((Switch)findViewById(R.id.switch_btn_4)).setColors(
                    Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")));
            // The first setup ends showing group1 with step 2, which is the same state a call from
            // step 1 leaves.
            hwLayout.findViewById(R.id.group1).setVisibility(VISIBLE);
            hwLayout.findViewById(R.id.group2).setVisibility(GONE);
            currentStep = 2;
        } else if (currentStep == 1) {
            hwLayout.findViewById(R.id.group1).setVisibility(VISIBLE);
            hwLayout.findViewById(R.id.group2).setVisibility(GONE);
            currentStep = 2;
        } else if (currentStep == 2) {
            // Switches from group1 to group2 and records step 1, so the next call returns to
            // group1.
            hwLayout.findViewById(R.id.group1).setVisibility(GONE);
            hwLayout.findViewById(R.id.group2).setVisibility(VISIBLE);
            currentStep = 1;
        }
        return this;
    }

    /**
     * The plain content view and the permission name view get the text as given. The tips view
     * wraps it between two decoded fragments.
     */
    public GuideToastView setContent(CharSequence content) {
        contentText.setText(content);
        permissionNameTipsView.setText(StringDecoder.decode("") + content + StringDecoder.decode(""));
        permissionNameView.setText(content);
        return this;
    }

    /**
     * The same drawable goes to both image views, so the logo shows in either layout.
     */
    public GuideToastView setLogo(Drawable logo) {
        logoView.setImageDrawable(logo);
        logoTipsView.setImageDrawable(logo);
        return this;
    }

    public GuideToastView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideToastView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaching the inflated layout to this FrameLayout makes its views children that
        // findViewById can search. Every lookup below depends on this happening first.
        LayoutInflater.from(context).inflate(R.layout.permissionsdk_guide_toast_view, this, true);
        this.normalLayout = findViewById(R.id.normalLayout);
        this.vivoLayout = findViewById(R.id.vivoLayout);
        this.hwLayout = findViewById(R.id.hwLayout);
        contentText = (TextView) findViewById(R.id.content);
        logoView = (ImageView) findViewById(R.id.logo);
        logoTipsView = (ImageView) findViewById(R.id.logo_tips);
        appNameTipsView = (TextView) findViewById(R.id.appNameTips);
        appNameView = (TextView) findViewById(R.id.appName);
        permissionNameTipsView = (TextView) findViewById(R.id.permissionNameTips);
        permissionNameView = (TextView) findViewById(R.id.permissionName);
        // The name is set here once for the tips views. advanceStep reads it again on its own for
        // the hw panel.
        String appName = AppInfoUtils.getAppName(context, context.getPackageName());
        appNameTipsView.setText(StringDecoder.decode("") + appName + StringDecoder.decode(""));
        appNameView.setText(appName);
    }
}
