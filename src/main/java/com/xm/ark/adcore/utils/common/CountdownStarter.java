/*
 * Builds a WebCountdownTimer that runs for five seconds and ticks every 500 ms for a web view
 * holder. The timer starts as soon as an instance is made. The static start factory is the only
 * way to create one, and the instance keeps the timer in its field.
 */
package com.xm.ark.adcore.utils.common;

import android.os.Build;
import android.os.CountDownTimer;

import com.xm.ark.adcore.web.CommonWebViewActivityHolder;

import java.util.concurrent.TimeUnit;

public class CountdownStarter {
    private static final long timeoutMillis = TimeUnit.SECONDS.toMillis(5L);

    private CountDownTimer timer;

    private CountdownStarter(final CommonWebViewActivityHolder webBridge) {
        timer = new WebCountdownTimer(this, timeoutMillis, 500, webBridge);
        timer.start();
    }

    public static CountdownStarter start(CommonWebViewActivityHolder webBridge) {
        CountdownStarter starter = new CountdownStarter(webBridge);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return starter;
    }
}
