/*
 * Debug screen that loads and shows one ad for a scene passed in the launching intent. onCreate
 * reads the scene, builds an AdWorker with the banner container and a listener, and calls load.
 * The listener shows the ad once it has loaded, prints the worker's debug message on load or
 * failure, and closes the screen when the ad is closed. onDestroy releases the worker.
 */
package com.xm.ark.debug;

import android.os.Build;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;

public class SplashTestActivity extends AppCompatActivity {
    /**
     * Shared by the listener and onDestroy; it is set to null once destroyed, which the listener's
     * null checks rely on.
     */
    private AdWorker adWorker;
    private TextView messageView;
    public static final int ZERO_VALUE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scenead_activity_splash_test);
        messageView = findViewById(R.id.debug_message);

        TextView adNumbStr = (TextView) findViewById(R.id.test_ad_num);

        //获取广告位请求参数
        String sceneStr = getIntent().getStringExtra((StringDecoder.decode("")));
        // If the intent lacks the extra, sceneStr is null and the label ends in the text null.
        adNumbStr.setText(StringDecoder.decode("") + sceneStr);
        FrameLayout adContainer = (FrameLayout) findViewById(R.id.fl_ad_container);

        //设置广告容器
        AdWorkerParams adWorkerParams = new AdWorkerParams();
        // The ad is rendered into this FrameLayout from the layout.
        adWorkerParams.setBannerContainer(adContainer);

        //封装广告请求参数
        SceneAdRequest adRequest = new SceneAdRequest(sceneStr);
        adWorker = new AdWorker(this, adRequest, adWorkerParams, new AdEventListener() {
            @Override
            public void onAdLoaded() {
                if (adWorker != null) {
                    adWorker.show(SplashTestActivity.this);
                    messageView.setText(adWorker.getDebugMessage());
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onAdFailed(String str) {
                super.onAdFailed(str);
                if (adWorker != null) {
                    messageView.setText(adWorker.getDebugMessage());
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Closing the ad ends the activity, which in turn reaches onDestroy and releases
                // the worker.
                finish();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        // Loading starts only after the listener is attached, so results arrive through its
        // callbacks.
        adWorker.load();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adWorker != null) {
            // Destroying the worker and clearing the reference makes callbacks that arrive later
            // skip their work.
            adWorker.destroy();
            adWorker = null;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
