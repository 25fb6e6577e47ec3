package com.xm.ark.support.functions.sign_fuli;

import android.app.Activity;
import android.os.Bundle;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.launch.DeepLinkLauncher;
import com.xm.ark.base.net.NetSeverUtils;

/**
 * 签到福利入口：打开签到福利网页后关闭自己
 */
public class SceneSdkSignFuliActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeepLinkLauncher.dispatchLaunch(this, StringDecoder.decode("") + NetSeverUtils.getHost2() + StringDecoder.decode(""));
        finish();
    }
}
