package com.xm.ark.debug;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;

/**
 * 调试：按广告位加载信息流广告，展示在页面的容器里
 */
public class FeedTestDialogActivity extends AppCompatActivity {

    public static final int ZERO_VALUE = 0;

    private AdWorker adWorker;
    private TextView messageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        messageView = new TextView(this);
        FrameLayout adContainer = new FrameLayout(this);
        root.addView(messageView);
        root.addView(adContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        String adId = getIntent().getStringExtra(StringDecoder.decode(""));
        messageView.setText(adId);
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(adContainer);
        adWorker = new AdWorker(this, new SceneAdRequest(adId), params, new AdEventListener() {
            @Override
            public void onAdLoaded() {
                if (adWorker != null) {
                    adWorker.show(FeedTestDialogActivity.this);
                    messageView.setText(adWorker.getDebugMessage());
                }
            }

            @Override
            public void onAdFailed(String msg) {
                super.onAdFailed(msg);
                if (adWorker != null) {
                    messageView.setText(adWorker.getDebugMessage());
                }
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                finish();
            }
        });
        adWorker.load();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adWorker != null) {
            adWorker.destroy();
            adWorker = null;
        }
    }
}
