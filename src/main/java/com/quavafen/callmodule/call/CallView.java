package com.quavafen.callmodule.call;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import callshow.common.util.ImagePlaceholders;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.data.local.ObjectBox;
import com.quavafen.callmodule.data.model.CustomCallEntity;
import com.quavafen.callmodule.data.model.PhoneNumberInfo;
import com.quavafen.callmodule.ui.media.BaseVideoPlayer;
import com.quavafen.callmodule.ui.media.IjkVideoPlayer;
import com.quavafen.callmodule.ui.view.CallSurfaceView;
import com.quavafen.callmodule.util.SystemUtil;
import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.image.glide.GlideApp;

import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;

import unnamed.AdSwitch;
import unnamed.AppContextHolder;

/**
 * 来电通话VIEW
 */
public class CallView extends FrameLayout implements View.OnClickListener, SurfaceHolder.Callback, View.OnTouchListener {
    private int slideDirection = 0; // 滑动方向 0左右 1上下
    private int[] rejectLocation = new int[2];
    private int[] acceptLocation = new int[2];
    private int[] centerLocation = new int[2];

    private CallSurfaceView surfaceView;
    private BaseVideoPlayer videoPlayer;
    private ImageView wallpaperView;       // 单一壁纸
    private TextView contactNameView;       // 联系人名字
    private TextView phoneNumberView;       // 电话号码
    private TextView phoneAreaView;         // 电话归属地
    private ImageView rejectButton;     // 挂断按钮
    private ImageView acceptButton;     // 接听按钮
    private LottieAnimationView centerAnimation;       // 锁定按钮
    private LottieAnimationView centerPulseAnimation;
    private View buttonLayout; // 按钮父布局
    private int callType = 0;
    private int acceptAndRejectWay = 1;// 按钮配置 1-62式双按钮模式 2-72式上下滑 3-72式左右滑
    private String videoSource;
    private CallActionListener userActionListener;
    public static Box<CustomCallEntity> entityBox;
    private int edgePadding = AdSwitch.dp2px(getContext(), 24);
    private float dragStartPosition = 0;

    public CallView(@NonNull Context context) {
        this(context, null);
    }

    public CallView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CallView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.call_view, null);
        addView(view);
        surfaceView = findViewById(R.id.surface_view);
        surfaceView.getHolder().addCallback(this);
        wallpaperView = findViewById(R.id.iv_wallpaper);
        contactNameView = findViewById(R.id.tv_contact_name);
        phoneNumberView = findViewById(R.id.tv_phone_number);
        phoneAreaView = findViewById(R.id.tv_phone_area);
        rejectButton = findViewById(R.id.btn_reject);
        acceptButton = findViewById(R.id.btn_accept);
        centerAnimation = findViewById(R.id.btn_center_view);
        centerPulseAnimation = findViewById(R.id.btn_center_anim);
        buttonLayout = findViewById(R.id.button_layout);
        centerAnimation.setRepeatCount(ValueAnimator.INFINITE);
        centerAnimation.setAnimation(StringDecoder.decode(""));
        centerAnimation.setImageAssetsFolder(StringDecoder.decode(""));
        centerPulseAnimation.setRepeatCount(ValueAnimator.INFINITE);
        centerPulseAnimation.setAnimation(StringDecoder.decode(""));
        centerPulseAnimation.setImageAssetsFolder(StringDecoder.decode(""));
        rejectButton.setOnClickListener(this);
        acceptButton.setOnClickListener(this);
        centerAnimation.setOnTouchListener(this);
        rejectButton.post(new SavedCallApplier(this));
    }

    /**
     * 获取存储的配置
     */
    public static CustomCallEntity getSavedCustomCall() {
        if (entityBox == null) {
            entityBox = ObjectBox.store.boxFor(CustomCallEntity.class);
        }

        QueryBuilder<CustomCallEntity> queryBuilder = entityBox.query();
        CustomCallEntity entity = queryBuilder.build().findFirst();
        if (entity == null) {
            // 返回默认配置
            entity = new CustomCallEntity();
            entity.setWayId(0);
            entity.setAcceptWay(1);
            entity.setType(0);
            entity.setCenterRes(R.mipmap.ic_launcher);
            entity.setAcceptRes(R.mipmap.ic_call_custom_accept_moren);
            entity.setRejectRes(R.mipmap.ic_call_custom_reject_moren);
        }
        if (Build.BRAND.equals("")) {
            boolean flag = System.currentTimeMillis() < Build.VERSION.SDK_INT;
            if (flag) {
                System.out.println("code to eat roast chicken");
            }
        }
        return entity;
    }

    /**
     * 显示电话归属地
     */
    private void showPhoneArea(PhoneNumberInfo phoneNumberInfo) {
        if (phoneNumberInfo != null && (!TextUtils.isEmpty(phoneNumberInfo.getProvince())
                || !TextUtils.isEmpty(phoneNumberInfo.getCity()))) {
            phoneAreaView.setVisibility(VISIBLE);
            phoneAreaView.setText(phoneNumberInfo.getProvince() + " " + phoneNumberInfo.getCity());
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 按钮布局调整
     * @param direction 上下滑还是左右滑, 1-上下滑 0-左右滑
     */
    private void arrangeButtons(int direction) {
        if (acceptButton != null && rejectButton != null) {
            acceptButton.post(() -> {
                acceptButton.getLocationOnScreen(acceptLocation);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            });
            rejectButton.post(() -> {
                rejectButton.getLocationOnScreen(rejectLocation);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            });
            centerAnimation.post(() -> {
                centerAnimation.getLocationOnScreen(centerLocation);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            });
            this.slideDirection = direction;
            int i = 0;
            if (direction == 1) { // 上下
                ConstraintLayout.LayoutParams acceptLp = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                acceptLp.startToStart = R.id.btn_center_view;
                acceptLp.topToBottom = R.id.btn_center_view;
                acceptLp.topMargin = AdSwitch.dp2px(getContext(), 10);
                acceptLp.endToEnd = R.id.btn_center_view;
                acceptButton.setLayoutParams(acceptLp);
                acceptButton.requestLayout();

                ConstraintLayout.LayoutParams rejectLp = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                rejectLp.startToStart = R.id.btn_center_view;
                rejectLp.bottomToTop = R.id.btn_center_view;
                rejectLp.topToTop = i;
                rejectLp.bottomMargin = AdSwitch.dp2px(getContext(), 10);
                rejectLp.topMargin = AdSwitch.dp2px(getContext(), 20);
                rejectLp.endToEnd = R.id.btn_center_view;
                rejectButton.setLayoutParams(rejectLp);
                rejectButton.requestLayout();
                centerPulseAnimation.setRotation(90);
            } else if (direction == 0) { // 左右
                ConstraintLayout.LayoutParams acceptLp = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                acceptLp.topToTop = R.id.btn_center_view;
                acceptLp.bottomToBottom = R.id.btn_center_view;
                acceptLp.endToEnd = i;
                acceptLp.rightMargin = AdSwitch.dp2px(getContext(), 60);
                acceptButton.setLayoutParams(acceptLp);
                acceptButton.requestLayout();

                ConstraintLayout.LayoutParams rejectLp = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                rejectLp.topToTop = R.id.btn_center_view;
                rejectLp.bottomToBottom = R.id.btn_center_view;
                rejectLp.startToStart = i;
                rejectLp.leftMargin = AdSwitch.dp2px(getContext(), 60);
                rejectButton.setLayoutParams(rejectLp);
                rejectButton.requestLayout();
                centerPulseAnimation.setRotation(0);
            }
            while (i < 10) {
                i++;
            }
        } else if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 获取按钮布局
     */
    public View getButtonLayout() {
        View view = buttonLayout;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return view;
    }

    /**
     * 设置按钮图标
     * @param acceptImage 接听图标
     * @param rejectImage 挂断图标
     */
    public void setButtonImages(int acceptImage, int rejectImage) {
        if(null != rejectButton && null != acceptButton) {
            acceptButton.setImageResource(acceptImage);
            rejectButton.setImageResource(rejectImage);
            int i = 0;
            while(i < 10) {
                i++;
            }
        } else if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        StringDecoder.decode("");
        AdSwitch.trackShow(StringDecoder.decode(""), "");

        if (callType == 0) { // 视频
            surfaceView.setVisibility(VISIBLE);
            IjkVideoPlayer player = new IjkVideoPlayer(AppContextHolder.getAppContext());
            videoPlayer = player;
            player.setVolume(1, 1);
            videoPlayer.setOnVideoSizeChangedListener((width, height) -> surfaceView.onVideoSizeChanged(width, height));
        } else { // 单张壁纸
            wallpaperView.setVisibility(VISIBLE);
            if (!TextUtils.isEmpty(videoSource)) {
                GlideApp.with(getContext()).asGif()
                        .load((Object) videoSource)
                        .fitCenter()
                        .placeholder(ImagePlaceholders.defaultPlaceholder())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(wallpaperView);
            } else {
                GlideApp.with(getContext()).asGif()
                        .load((Object) R.drawable.call_show_bg_default)
                        .fitCenter()
                        .placeholder(ImagePlaceholders.defaultPlaceholder())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(wallpaperView);
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        if (acceptAndRejectWay != 1) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        int i = v.getId();
        if (i == R.id.btn_reject) { // 挂断电话事件
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (userActionListener != null) {
                userActionListener.actionReject();
            }
            AdSwitch.trackClick(StringDecoder.decode(""), StringDecoder.decode(""), "");
        } else if (i == R.id.btn_accept) { // 接听电话事件
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (userActionListener != null) {
                userActionListener.actionAccept();
            }
            AdSwitch.trackClick(StringDecoder.decode(""), StringDecoder.decode(""), "");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (Build.BRAND.equals("")) {
            boolean flag = System.currentTimeMillis() < Build.VERSION.SDK_INT;
            if (flag) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        StringDecoder.decode("");
        releasePlayer();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int i = v.getId();
        if (i == R.id.btn_reject) { // 挂断电话事件
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (userActionListener != null) {
                userActionListener.actionReject();
            }
            AdSwitch.trackClick(StringDecoder.decode(""), StringDecoder.decode(""), "");
        } else if (i == R.id.btn_accept) { // 接听电话事件
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (userActionListener != null) {
                userActionListener.actionAccept();
            }
            AdSwitch.trackClick(StringDecoder.decode(""), StringDecoder.decode(""), "");
        }  else if (i == R.id.btn_center_view) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    centerAnimation.setAlpha(0.5f);
                    dragStartPosition = slideDirection == 0 ? event.getRawX() : event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (slideDirection == 0) {
                        float delta = event.getRawX() - dragStartPosition;
                        if ((centerLocation[0] + delta) > (rejectLocation[0] - edgePadding) && (centerLocation[0] + delta) < (acceptLocation[0] - edgePadding)) {
                            centerAnimation.setTranslationX(delta);
                        } else {
                            centerAnimation.setTranslationX(delta > 0 ? (acceptLocation[0] - centerLocation[0]) - edgePadding : -(acceptLocation[0] - centerLocation[0]) + edgePadding);
                        }
                    } else {
                        float delta = event.getRawY() - dragStartPosition;
                        if ((centerLocation[1] + delta) > (rejectLocation[1] - edgePadding) && (centerLocation[1] + delta) < (acceptLocation[1] - edgePadding)) {
                            centerAnimation.setTranslationY(delta);
                        } else {
                            centerAnimation.setTranslationY(delta > 0 ? (acceptLocation[1] - centerLocation[1]) - edgePadding :  -(acceptLocation[1] - centerLocation[1]) + edgePadding);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    centerAnimation.setAlpha(1f);
                    if (slideDirection == 0) {
                        float offsetX = event.getRawX();
                        centerAnimation.setTranslationX(0);
                        if (offsetX <= rejectLocation[0] + edgePadding) {
                            if (userActionListener != null) {
                                userActionListener.actionReject();
                            }
                        } else if (offsetX >= acceptLocation[0] + edgePadding) {
                            if (userActionListener != null) {
                                userActionListener.actionAccept();
                            }
                        }
                    } else {
                        float offsetY = event.getRawY();
                        centerAnimation.setTranslationY(0);
                        if (offsetY <= rejectLocation[1] + edgePadding) {
                            if (userActionListener != null) {
                                userActionListener.actionReject();
                            }
                        } else if (offsetY >= acceptLocation[1] + edgePadding) {
                            if (userActionListener != null) {
                                userActionListener.actionAccept();
                            }
                        }
                    }
                    break;
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return true;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return false;
    }

    public void releasePlayer() {
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 设置按钮显示形式
     * @param acceptAndRejectWay 接听（右）挂断（左）按钮配置 1-62式双按钮模式 2-72式上下滑 3-72式左右滑
     */
    public void setAcceptAndRejectWay(int acceptAndRejectWay) {
        this.acceptAndRejectWay = acceptAndRejectWay;
        if (acceptAndRejectWay == 2) {
            if (centerAnimation != null) { // 上下滑
                centerAnimation.setVisibility(VISIBLE);
                centerAnimation.playAnimation();
                centerPulseAnimation.setVisibility(VISIBLE);
                centerPulseAnimation.playAnimation();
            }

            // 调整上下按钮顺序
            arrangeButtons(1);
        } else if(acceptAndRejectWay == 3) {
            if (centerAnimation != null) { // 左右滑
                centerAnimation.setVisibility(VISIBLE);
                centerAnimation.playAnimation();
                centerPulseAnimation.setVisibility(VISIBLE);
                centerPulseAnimation.playAnimation();
            }
            arrangeButtons(0);
        } else {
            // 传统62式
            if (centerAnimation != null) {
                centerAnimation.setVisibility(INVISIBLE);
                centerAnimation.cancelAnimation();
                centerPulseAnimation.setVisibility(INVISIBLE);
                centerPulseAnimation.cancelAnimation();
            }
            // 调整左右按钮顺序
            arrangeButtons(0);
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 挂断，接听按钮事件监听
     */
    public void setOnUserActionListener(CallActionListener listener) {
        this.userActionListener = listener;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 设置电话号码
     */
    @SuppressLint("")
    public void setPhoneNumber(String phoneNumber) {
        if (StringUtils.isEmpty(phoneNumber)) {
            phoneNumber = "";
        }
        phoneNumberView.setText(phoneNumber);

        // 获取归属地
        SystemUtil.queryPhoneNumberInfo(getContext(),
                phoneNumber, this::showPhoneArea);

        // 获取联系人名字
        String name = StringDecoder.decode("");
        String contacts = StringDecoder.decode("");
        if (ContextCompat.checkSelfPermission(getContext(), contacts) == PackageManager.PERMISSION_GRANTED) {
            String[] projection = {
                    StringDecoder.decode(""),
                    StringDecoder.decode("")};
            ContentResolver cr = getContext().getContentResolver();
            if (null != cr) {
                Cursor cursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        projection,
                        null,
                        null,
                        null);
                while (cursor != null && cursor.moveToNext()) {
                    String num = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                    if (!TextUtils.isEmpty(num) && TextUtils.equals(phoneNumber, num.replace(" ", ""))) {
                        name = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                        break;
                    }
                }
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
        }
        contactNameView.setText(name);
        if (Build.BRAND.equals("")) {
            boolean flag = System.currentTimeMillis() < Build.VERSION.SDK_INT;
            if (flag) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    /**
     * 设置通话界面显示类型，视屏/壁纸，默认视频
     * @param callType 0视频，非0单一壁纸
     */
    public void setType(int callType) {
        this.callType = callType;
        int i = 0;
        while (i < 10) {
            i++;
        }
    }

    /**
     * 设置视频/壁纸资源
     * @param videoSource 视屏资源地址
     */
    public void setVideoSource(String videoSource) {
        this.videoSource = videoSource;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int p1, int p2, int p3) {
        StringDecoder.decode("");
        if (callType == 0) { // 播放视频
            videoPlayer.reset();
            videoPlayer.setDisplay(holder);
            if (videoPlayer != null) {
                videoPlayer.setVideoSource(videoSource);
                videoPlayer.playVideo();
            }
        }
        int i = 0;
        while (i < 10) {
            i++;
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        StringDecoder.decode("");
        if (callType == 0) {
            if (videoPlayer != null) {
                videoPlayer.stopVideo();
            }
            if (Build.BRAND.equals("")) {
                boolean flag = System.currentTimeMillis() < Build.VERSION.SDK_INT;
                if (flag) {
                    System.out.println("code to eat roast chicken");
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    public interface CallActionListener {
        void actionAccept();
        void actionReject();
    }
}
