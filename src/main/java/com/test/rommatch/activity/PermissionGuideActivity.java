/*
 * Shows a guide screen that walks the user through turning on a permission, using an animated
 * finger, an auto-scrolling list and a switch or radio icon that flips to checked. The static
 * openPermissionGuide picks the instruction text for a permission type and ROM, then starts either
 * this activity or a ROM-specific guide activity. The static flags useRadioButton and
 * needsSpecialGuide are set by the static launch methods and read later by onCreate and finish of
 * the new instance, so they carry state across that call. Animators are built on first use and
 * torn down in onDestroy.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityManagerHolder;
import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.R;
import com.test.rommatch.util.GuideToastManager;
import com.test.rommatch.util.PermissionManager;
import com.test.rommatch.util.RomDetector;
import com.test.rommatch.view.Switch;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdSwitch;
import unnamed.AppInfoUtils;
import unnamed.AutoStartWhiteList;
import unnamed.DeviceCheck;
import unnamed.MainThreadPoster;
import unnamed.RomInfoProvider;

/**
 * 权限开启引导页
 *
 */
public class PermissionGuideActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Static so that a value set by openPermissionGuide is still there when the new instance's
     * onCreate runs; true only for permission type 2 on Oppo, where a radio-style row replaces the
     * switch.
     */
    private static boolean useRadioButton = false;
    /**
     * Decides whether the guide group is shown in onCreate and which GuideToastManager call finish
     * makes; cleared by launchWithText and by the Vivo branch, set only by startGuideActivity.
     */
    private static boolean needsSpecialGuide = false;


    private Group guideGroup;
    private ImageView fingerImage;
    private Switch switchButton;
    private TextView radioButtonText;
    private TextView tipsText;
    private NestedScrollView scrollView;
    private TextView nameOneText;
    private TextView nameTwoText;
    private TextView nameThreeText;
    private TextView nameFourText;

    private AnimatorSet animatorSet;
    private ValueAnimator scrollAnimator;
    /**
     * Keeps the three finger animators so onDestroy can cancel each one; filled once, when
     * animatorSet is first built.
     */
    final private List<ObjectAnimator> animators = new ArrayList<>(10);

    /**
     * Created with the constructing thread's looper and used for the delayed runnables; onDestroy
     * drops every pending message so none runs after the activity is gone.
     */
    private Handler handler = new Handler();

    /**
     * The flag is set after launchWithText because that method clears it first; onCreate of the
     * started activity then reads true.
     */
    public static void startGuideActivity(Context context, String accuracyText){
        launchWithText(context,accuracyText);
        needsSpecialGuide = true;
    }

    /**
     * Runs one cycle of the demo: views are reset to their start state, then the finger and scroll
     * animators play together.
     */
    final void startAnimation(){
        // Skips the cycle once the activity is closing, so a late call does not drive views that
        // are being torn down.
        if (isDestroyed() || isFinishing()) return;

        // Puts the finger and the scroll position back to the origin so each replay starts from
        // the same place as the first.
        fingerImage.setTranslationX(0.0F);
        fingerImage.setTranslationY(0.0F);
        scrollView.scrollTo(0,0);

        // 默认重置到未打开状态
        switchButton.setChecked(false);
        Drawable checkDrawable = getResources().getDrawable(R.mipmap.ic_radiobutton_uncheck);
        checkDrawable.setBounds(0, 0, checkDrawable.getMinimumWidth(), checkDrawable.getMinimumHeight());
        radioButtonText.setCompoundDrawables(null, null, checkDrawable, null);

        // Built only once and reused on every later call; scrolls from 0 to AdSwitch.dp2px(54)
        // over 700 ms, in step with the finger's upward move.
        if (scrollAnimator == null) {
            scrollAnimator = ValueAnimator.ofInt(0, AdSwitch.dp2px(54));
            scrollAnimator.setInterpolator(new LinearInterpolator());
            scrollAnimator.setDuration(700);
            scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Each frame moves the scroll view to the current animated offset, so the list
                    // follows the animation linearly.
                    int currentValue = (Integer) animation.getAnimatedValue();
                    scrollView.smoothScrollTo(0, currentValue);
                }
            });
        }

        // Like the scroll animator, created once; its listener and child animators stay attached
        // for every replay.
        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
            animatorSet.setInterpolator(new LinearInterpolator());
            int y = AdSwitch.dp2px(54);
            // First step, 500 ms: moves the finger from 0 to minus the same 54-unit offset the
            // scroll animator uses.
            ObjectAnimator animatorUp = ObjectAnimator.ofFloat(fingerImage, StringDecoder.decode(""), 0.0F, - y);
            animatorUp.setDuration(500);
            animators.add(animatorUp);

            ObjectAnimator animatorR = ObjectAnimator.ofFloat(fingerImage, StringDecoder.decode(""), 0.0F, AdSwitch.dp2px(100));
            animators.add(animatorR);
            animatorR.setDuration(500);
            // Runs 800 ms from -dp2px(54) to dp2px(27), so it picks up at the height the first
            // step ended at and moves past the origin.
            ObjectAnimator animatorDowm = ObjectAnimator.ofFloat(fingerImage,StringDecoder.decode(""), -AdSwitch.dp2px(54), AdSwitch.dp2px(27));
            animatorDowm.setDuration(800);
            animators.add(animatorDowm);
            // Order is: animatorUp alone for 500 ms, then animatorR (500 ms) and animatorDowm (800
            // ms) together, so one cycle lasts 1300 ms.
            animatorSet.play(animatorR).with(animatorDowm).after(animatorUp);

            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // At the end of the finger motion the switch and the radio icon are both shown
                    // as checked, matching the unchecked state set at the start.
                    switchButton.setChecked(true);

                   Drawable drawable = getResources().getDrawable(R.mipmap.ic_radiobutton_check);
                   drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                   radioButtonText.setCompoundDrawables(null, null, drawable, null);

                    // After a 1000 ms pause the next step runs through ShowCheckedRunnable, posted
                    // on the handler that onDestroy clears.
                    handler.postDelayed(new ShowCheckedRunnable(PermissionGuideActivity.this), 1000);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

        }

        animatorSet.start();
        scrollAnimator.start();
    }


    /**
     * Maps a permission type to instruction text and chooses which guide screen to open; a type
     * not in the switch leaves the text empty, so nothing is started.
     */
    public static void openPermissionGuide(int permissionType, Context context) {
        // Reset on every call so an earlier Oppo type-2 request does not leave the radio row on
        // for other types.
        useRadioButton = false;
        String accuracyText = "";
        switch (permissionType){
            case 1:
                if (RomDetector.isOppo()) {
                    // The app name is formatted into the text, taken from PermissionManager's
                    // context rather than the caller's.
                    accuracyText = String.format(StringDecoder.decode(""), AppInfoUtils.getAppName(PermissionManager.getInstance().getContext(), PermissionManager.getInstance().getContext().getPackageName()));
                } else if (RomDetector.isMiui()) {
                    accuracyText = StringDecoder.decode("");
                } else {
                    accuracyText = StringDecoder.decode(RomDetector.isHuawei() ? "" : "");
                }
                break;
            case 2:
                if (RomDetector.isOppo()) {
                    useRadioButton = true;
                    accuracyText = String.format(StringDecoder.decode(""), AppInfoUtils.getAppName(PermissionManager.getInstance().getContext(), PermissionManager.getInstance().getContext().getPackageName()));
                } else {
                    accuracyText = String.format(StringDecoder.decode(""), AppInfoUtils.getAppName(PermissionManager.getInstance().getContext(), PermissionManager.getInstance().getContext().getPackageName()));
                }
                break;
            case 3:
                accuracyText = String.format(StringDecoder.decode(""), AppInfoUtils.getAppName(PermissionManager.getInstance().getContext(), PermissionManager.getInstance().getContext().getPackageName()));
                break;
            case 31:
                if (RomDetector.isMiui()) {
                    accuracyText = StringDecoder.decode("");
                } else {
                    accuracyText = StringDecoder.decode("");
                }
                break;
            case 32:
                if (RomDetector.isMiui()) {
                    accuracyText = StringDecoder.decode("");
                } else {
                    accuracyText = StringDecoder.decode("");
                }
                break;
            case 100:
                if (RomDetector.isMiui()) {
                    accuracyText = StringDecoder.decode("");
                } else {
                    accuracyText = StringDecoder.decode("");
                }
                break;
        }
        // Empty text, whether from an unlisted type or an empty decoded value, means no screen is
        // launched at all.
        if (!TextUtils.isEmpty(accuracyText)) {
            int initialFlag = PermissionManager.initialFlag;
            // The Vivo route needs all four conditions: Vivo ROM, DeviceCheck reporting
            // unsupported, SDK at most 23 (M), and type 1, 3, 32 or 100; types 2 and 31 fall
            // through to the other branches.
            if (RomDetector.isVivo() && !DeviceCheck.isSupported() && (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) && (permissionType == 3 || permissionType == 32 || permissionType == 100 || permissionType == 1)) {
                needsSpecialGuide = false;
                int vivoFlag = PermissionVivoGuideActivity.initialFlag;
                String textParam = "";
                // Types 1, 3, 32 and 100 are the only ones this branch accepts, so textParam is
                // always set from one of these cases here.
                switch (permissionType) {
                    case 1:
                        textParam = StringDecoder.decode("");
                        break;
                    case 3:
                        textParam = StringDecoder.decode("");
                        break;
                    case 32:
                        textParam = StringDecoder.decode("");
                        break;
                    case 100:
                        textParam = StringDecoder.decode("");
                        break;
                }
                Intent intent = new Intent(context, PermissionVivoGuideActivity.class);
                // The caller's context need not be an Activity, and starting an activity from a
                // non-Activity context requires a new task flag.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(StringDecoder.decode(""), permissionType);
                intent.putExtra(StringDecoder.decode(""), textParam);
                context.startActivity(intent);
            } else if (permissionType == 3 && RomDetector.isHuawei()) {
                if(RomDetector.isHuawei() && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1){
                    launchWithText(context, accuracyText);
                } else if (AutoStartWhiteList.getList().contains(StringDecoder.decode(""))) {
                    HosAutoStartGuideActivity.start(context, 1);
                } else {
                    Intent intent = new Intent(context, PermissionHwGuideActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            } else if (RomDetector.isOppo() && permissionType == 3) {
                int romVersion = RomInfoProvider.getInstance(PermissionManager.getInstance().getContext()).getRomVersionCode();
                if(romVersion == 354 || romVersion == 356){
                    Intent intent = new Intent(context, PermissionOppoA10AutoStartGuideActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }else if(romVersion == 351){
                    Intent intent = new Intent(context, PermissionOppoA10MoreAutoStartGuideActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }else{
                    Intent intent = new Intent(context, PermissionOppoAutoStartGuideActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }else {
                launchWithText(context,accuracyText);
            }
        }
    }

    /**
     * Every path into this activity that carries text goes through here; it clears
     * needsSpecialGuide, so a caller that wants it set must do so afterwards.
     */
    private static void launchWithText(Context context, String accuracyText) {
        needsSpecialGuide = false;
        Intent intent = new Intent(context,PermissionGuideActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringDecoder.decode(""),accuracyText);
        context.startActivity(intent);
    }

    /**
     * Overridden so every way of closing the guide also starts the follow-up guide toast; tipsText
     * must already be bound, which onCreate does.
     */
    @Override
    public void finish() {
        if (needsSpecialGuide) {
            GuideToastManager.scheduleGuide(true);
        } else {
            // Passes the text currently shown, which may be the styled text set in onCreate.
            GuideToastManager.startRepeating(tipsText.getText(), false);
        }
        super.finish();
    }

    public void onClick(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Styles 5 and 7 share one layout; any style value not listed uses the default layout.
        switch (PermissionManager.getInstance().getStyle()) {
            case 1:
                setContentView(R.layout.activity_permission_open_guide_style1);
                break;
            case 2:
                setContentView(R.layout.activity_permission_open_guide_style2);
                break;
            case 3:
                setContentView(R.layout.activity_permission_open_guide_style3);
                break;
            case 4:
                setContentView(R.layout.activity_permission_open_guide_style4);
                break;
            case 5:
                setContentView(R.layout.activity_permission_open_guide_style5);
                break;
            case 7:
                setContentView(R.layout.activity_permission_open_guide_style5);
                break;
            default:
                setContentView(R.layout.activity_permission_open_guide);
                break;
        }



        // On Oppo only, the activity's own task id is handed to a runnable run 500 ms later.
        if(RomDetector.isOppo()){
            int selfTaskId  = getTaskId();
            handler.postDelayed(new BringToFrontRunnable(this,selfTaskId),500);
        }
        String mAppName = AppInfoUtils.getAppName(getApplicationContext(),getPackageName());
        Drawable appIcon = AppInfoUtils.getAppIcon(getApplicationContext(), getPackageName());

        radioButtonText = (TextView) findViewById(R.id.radio_btn);
        guideGroup = (Group) findViewById(R.id.group);
        tipsText = (TextView) findViewById(R.id.tips_tv1);
        TextView appNameText = (TextView) findViewById(R.id.app_name_tv);
        ImageView appIconImage = (ImageView) findViewById(R.id.app_icon_iv);
        nameOneText = (TextView) findViewById(R.id.name1);
        nameTwoText = (TextView) findViewById(R.id.name2);
        nameThreeText = (TextView) findViewById(R.id.name3);
        nameFourText = (TextView) findViewById(R.id.name4);
        // This default tip is overwritten further down when the intent carries non-empty text.
        tipsText.setText(StringDecoder.decode("") + mAppName + StringDecoder.decode(""));
        appNameText.setText(mAppName);
        appIconImage.setImageDrawable(appIcon);
        scrollView = (NestedScrollView) findViewById(R.id.scroll_view);
        fingerImage = (ImageView) findViewById(R.id.guide_finger);
        switchButton = (Switch) findViewById(R.id.switch_btn);
        // The switch gets the style's normal and checked colors plus two fixed colors parsed from
        // decoded strings.
        int normalColor = AdSwitch.getSwitchResource(PermissionManager.getInstance().getStyle(), false);
        int checkedColor = AdSwitch.getSwitchResource(PermissionManager.getInstance().getStyle(), true);
        switchButton.setStyle(normalColor, checkedColor, Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")));

        Intent intent = getIntent();
        if (intent != null) {
            String accuracyText = intent.getStringExtra(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(accuracyText)) {
                int start, end;
                // One particular text value replaces the tip with a Lottie animation and, where
                // the layout has the extra guide layout, fills its four labels with the app label.
                if (accuracyText.equals(StringDecoder.decode(""))) {
                    MainThreadPoster.of((ViewGroup) findViewById(R.id.cl_toast_container))
                            .ifPresent(container -> container.setVisibility(View.GONE));
                    MainThreadPoster.of((LottieAnimationView) findViewById(R.id.lottie_anime))
                            .ifPresent(lottieAnimationView -> {
                                lottieAnimationView.setVisibility(View.VISIBLE);
                                ViewGroup viewGroup = (ViewGroup) findViewById(R.id.miui_permission_guide_layout);
                                if(viewGroup !=null){
                                    viewGroup.setVisibility(View.VISIBLE);
                                    nameOneText.setText(PermissionManager.getAppLabel());
                                    nameTwoText.setText(StringDecoder.decode("")+PermissionManager.getAppLabel()+StringDecoder.decode(""));
                                    nameThreeText.setText(StringDecoder.decode("")+PermissionManager.getAppLabel()+StringDecoder.decode(""));
                                    nameFourText.setText(StringDecoder.decode("")+PermissionManager.getAppLabel()+StringDecoder.decode(""));
                                }
                                lottieAnimationView.setAnimation(StringDecoder.decode(""));
                                lottieAnimationView.playAnimation();
                            });
                } else {
                    // highlight the text between the two markers
                    start = accuracyText.indexOf(StringDecoder.decode(""));
                    end = accuracyText.indexOf(StringDecoder.decode(""));
                    if (start >= 0 && end >= 0) {
                        SpannableString spannableString = new SpannableString(accuracyText);
                        spannableString.setSpan(new ForegroundColorSpan(AdSwitch.getThemeColor(PermissionManager.getInstance().getStyle())), start + 1, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        // On MIUI, except for the special guide, the last two characters are
                        // colored as well.
                        if (!needsSpecialGuide && RomDetector.isMiui()) {
                            spannableString.setSpan(new ForegroundColorSpan(AdSwitch.getThemeColor(PermissionManager.getInstance().getStyle())), accuracyText.length() - 2, accuracyText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                        tipsText.setText(spannableString);
                    } else {
                        tipsText.setText(accuracyText);
                    }
                }
            }
        }

        // Started before the visibility switches below, which only decide which of the switch or
        // radio row is seen.
        startAnimation();
        if (needsSpecialGuide) {
            guideGroup.setVisibility(View.VISIBLE);
        } else {
            guideGroup.setVisibility(View.GONE);
        }

        if(useRadioButton){
            switchButton.setVisibility(View.GONE);
            radioButtonText.setVisibility(View.VISIBLE);
        } else {
            switchButton.setVisibility(View.VISIBLE);
            radioButtonText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the delayed BringToFrontRunnable and ShowCheckedRunnable so neither touches this
        // instance after destruction.
        handler.removeCallbacksAndMessages(null);
        AccessibilityManagerHolder.getInstance().release();
        // Cancelling the animators and dropping their listeners stops further callbacks into this
        // activity's views.
        if(animatorSet != null){
            animatorSet.cancel();
            animatorSet.removeAllListeners();
        }
        MainThreadPoster.of((LottieAnimationView) findViewById(R.id.lottie_anime)).ifPresent(LottieAnimationView::cancelAnimation);
        if(scrollAnimator != null){
            scrollAnimator.cancel();
            scrollAnimator.removeAllUpdateListeners();
        }

        // The child animators are cancelled one by one and the list emptied, so a later instance
        // starts with a fresh set.
        if(!animators.isEmpty()) {
            for (ObjectAnimator animator : animators){
                animator.removeAllListeners();
                animator.cancel();
            }
            animators.clear();
        }
        super.onDestroy();
    }

}
