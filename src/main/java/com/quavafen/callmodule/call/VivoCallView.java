/*
 * Full-screen incoming-call display that shows either a video on a SurfaceView or a still image on
 * an ImageView, plus number, area and contact name. The mode and source must be set before the
 * view is attached, because onAttachedToWindow reads them once to create the player or start the
 * Glide load. In video mode the surface callbacks then drive playback: surfaceChanged resets the
 * player and plays the source, surfaceDestroyed stops it, and detaching releases it.
 * setPhoneNumber fills the number at once, the area through an asynchronous lookup, and the name
 * by scanning the contacts provider.
 */
package com.quavafen.callmodule.call;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callshow.common.util.ImagePlaceholders;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.ui.media.BaseVideoPlayer;
import com.quavafen.callmodule.ui.media.IjkVideoPlayer;
import com.quavafen.callmodule.ui.view.CallSurfaceView;
import com.quavafen.callmodule.util.SystemUtil;
import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.image.glide.GlideApp;

import unnamed.AdSwitch;

public class VivoCallView extends FrameLayout implements SurfaceHolder.Callback {
    //0 video ; 1 image
    private int type = 0;
    /**
     * Used as the player's source in video mode and as Glide's load source in image mode, where
     * null or empty falls back to a bundled default drawable.
     */
    private String videoSource;
    private ImageView wallpaperView;
    private CallSurfaceView surfaceView;
    private TextView contactNameText;
    private TextView phoneNumberText;
    private TextView phoneAreaText;
    /**
     * Created only in onAttachedToWindow when type is 0; it stays null in image mode.
     */
    private BaseVideoPlayer videoPlayer;

    public VivoCallView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public VivoCallView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public VivoCallView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @SuppressLint("InflateParams")
    private void initViews() {
        addView(LayoutInflater.from(getContext()).inflate(R.layout.vivo_call_view, null));
        surfaceView = findViewById(R.id.surface_view);
        // The callback is registered before the surface exists, so playback starts from
        // surfaceChanged once the surface is ready.
        surfaceView.getHolder().addCallback(this);
        wallpaperView = findViewById(R.id.iv_wallpaper);
        contactNameText = findViewById(R.id.tv_contact_name);
        phoneNumberText = findViewById(R.id.tv_phone_number);
        phoneAreaText = findViewById(R.id.tv_phone_area);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        StringDecoder.decode("");
        AdSwitch.update(StringDecoder.decode(""), "");
        // Only 0 selects video; any other value is treated as image mode. Changing type after
        // attach does not switch modes.
        if (type == 0) {
            surfaceView.setVisibility(VISIBLE);
            // A fresh player is created on every attach and released on detach, so each attachment
            // owns exactly one player.
            videoPlayer = new IjkVideoPlayer(getContext());
            videoPlayer.setVolume(1, 1);
            // Video dimensions are forwarded to the surface view so it can react to the size of
            // the decoded stream.
            videoPlayer.setOnVideoSizeChangedListener((width, height)
                -> surfaceView.onVideoSizeChanged(width, height));
        } else {
            wallpaperView.setVisibility(VISIBLE);
            // DiskCacheStrategy.ALL caches both the source data and the resized result, and the
            // cross-fade softens the swap from placeholder to bitmap.
            GlideApp.with(getContext())
                .asBitmap()
                .load(TextUtils.isEmpty(videoSource) ? Integer.valueOf(R.drawable.call_show_bg_default) : videoSource)
                .fitCenter()
                .placeholder(ImagePlaceholders.defaultPlaceholder())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transition(BitmapTransitionOptions.withCrossFade())
                .into(wallpaperView);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        StringDecoder.decode("");
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        for (int i = 0; i < 10; i++) {}
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @SuppressLint({"", "Recycle"})
    public void setPhoneNumber(String phoneNumber) {
        // Null and empty are both normalised to an empty string, so the text view and the
        // comparisons below never see null.
        if (StringUtils.isEmpty(phoneNumber)) {
            phoneNumber = "";
        }

        phoneNumberText.setText(phoneNumber);
        // The area appears only when province or city is non-empty, for example "Guangdong
        // Shenzhen"; otherwise the view keeps its layout visibility.
        SystemUtil.queryPhoneNumberInfo(getContext(), phoneNumber, phoneNumberInfo -> {
            if (!TextUtils.isEmpty(phoneNumberInfo.getProvince()) ||
                !TextUtils.isEmpty(phoneNumberInfo.getCity())) {
                phoneAreaText.setVisibility(VISIBLE);
                phoneAreaText.setText(phoneNumberInfo.getProvince() + " " + phoneNumberInfo.getCity());
            }
            for (int i = 0; i < 10; i++) {}
        });

        String[] projection = {StringDecoder.decode(""), StringDecoder.decode("")};
        // No selection is passed, so every phone row is returned and matching happens in the loop
        // below.
        Cursor cursor = getContext().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            projection, null, null, null);
        // The name keeps this default when no contact number matches.
        String contactName = StringDecoder.decode("");
        while (cursor != null && cursor.moveToNext()) {
            String contactPhoneNumber = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
            if (TextUtils.isEmpty(contactPhoneNumber)) continue;
            // Only spaces are removed from the stored number, so "138 0013 8000" matches
            // "13800138000", but dashes or a country prefix still prevent a match.
            if (TextUtils.equals(phoneNumber, contactPhoneNumber.replace(" ", ""))) {
                contactName = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                // The first matching row wins, and scanning stops there.
                break;
            }
        }
        contactNameText.setText(contactName);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Must be called before the view is attached; onAttachedToWindow reads it once to choose
     * between video and image.
     */
    public void setType(int type) {
        this.type = type;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Read at attach time for image mode, and again on every surfaceChanged in video mode.
     */
    public void setVideoSource(String videoSourc) {
        this.videoSource = videoSourc;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        StringDecoder.decode("");
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        StringDecoder.decode("");
        // surfaceChanged can fire several times, and each call resets the player, rebinds it to
        // the holder and restarts the video from the source. It depends on onAttachedToWindow
        // having created the player, which happens before the surface exists.
        if (type == 0) {
            videoPlayer.reset();
            videoPlayer.setDisplay(holder);
            if (videoPlayer != null) {
                videoPlayer.setVideoSource(videoSource);
                videoPlayer.playVideo();
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        StringDecoder.decode("");
        // Playback stops when the surface goes away, but the player is kept until detach, so a new
        // surface restarts playback through surfaceChanged.
        if (type == 0) {
            if (videoPlayer != null) {
                videoPlayer.stopVideo();
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        for (int i = 0; i < 10; i++) {}
    }
}
