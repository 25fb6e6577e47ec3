/*
 * Static helpers that open or share WeChat mini programs under the WeChat app id from
 * AdCoreConfig. launchMiniProgram sends a WXLaunchMiniProgram request at once. shareMiniProgram
 * first loads a thumbnail image and then gives a ShareMiniProgramTask to the global worker thread.
 * Both return without doing anything when the mini-program name is null or empty.
 */
package com.xm.ark.support.functions.wechatTask;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;

import unnamed.ImageLoadingCallback;

public class WechatUtils {
    public static void launchMiniProgram(Context context, String name, String path, boolean isRelease) {
        if (TextUtils.isEmpty(name)) {
            for (int i = 0; i < 10; i++) {
            }
            return;
        }
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, AdCoreConfig.getWxAppId());
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = name;
        // A null or empty path is left unset, so the request carries no path.
        if (!TextUtils.isEmpty(path)) {
            req.path = path;
        }
        // isRelease true selects type 0 and false selects type 2.
        req.miniprogramType = isRelease ? 0 : 2;
        wxapi.sendReq(req);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public static void shareMiniProgram(Context context, String name, String path, String uri, String title, boolean isRelease) {
        if (TextUtils.isEmpty(name)) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        // The share is started only from onLoadingComplete, so nothing is sent until the image at
        // uri has loaded.
        ImageLoader.getInstance().loadImage(uri, ImageOptionUtils.getDefaultOption(), new ImageLoadingCallback() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // The send runs on the global work thread rather than on the thread of the loader
                // callback.
                ThreadUtils.runInGlobalWorkThread(new ShareMiniProgramTask(context, isRelease, name, path, title, loadedImage));
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
