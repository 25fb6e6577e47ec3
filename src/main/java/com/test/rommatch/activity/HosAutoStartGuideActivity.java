package com.test.rommatch.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.R;
import com.test.rommatch.util.GuideToastManager;

import unnamed.AppInfoUtils;
import unnamed.MainThreadPoster;

/**
 * Auto-start guide for HarmonyOS phones: shows the app's entry on the launch-management page.
 * Tapping anywhere closes it; the guide toast then keeps reminding.
 */
public class HosAutoStartGuideActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;
    static final String EXTRA_TYPE = StringDecoder.decode("");

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, HosAutoStartGuideActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hos_guide);
        String appName = AppInfoUtils.getAppName(getApplicationContext(), getPackageName());
        ((TextView) findViewById(R.id.hos_guide_app_name)).setText(appName);
        MainThreadPoster.of((ImageView) findViewById(R.id.hos_guide_app_icon))
                .accept(new DrawableImageConsumer(AppInfoUtils.getAppIcon(getApplicationContext(), getPackageName())));
        findViewById(R.id.hos_guide_root).setOnClickListener(new HosAutoStartFinishListener(this));
    }

    @Override
    public void finish() {
        GuideToastManager.startRepeating(StringDecoder.decode(""), false);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        MainThreadPoster.of((LottieAnimationView) findViewById(R.id.hos_guide_lottie)).accept(LottieViewConsumer.INSTANCE);
        super.onDestroy();
    }
}
