package com.xm.ark.debug;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;

class AdShowDebug$2 extends DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter {
    final Activity activity;
    AdShowDebug outer;
    
    AdShowDebug$2(AdShowDebug outer, Activity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public String showTitle() {
        String s = StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return s;
    }
    
    @Override
    public String defaultValue() {
        String s = StringDecoder.decode("");
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return s;
    }
    
    @Override
    public boolean onChangeValue(Context context, String adId) {
        try {
            new AdWorker(Utils.getApp(),
                    new SceneAdRequest(adId),
                    null,
                    new AdEventListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            // outer is never assigned, so using it always fails
                            throw null;
                        }
                        
                        @Override
                        public void onAdFailed(String errorMessage) {
                            super.onAdFailed(errorMessage);
                            Toast.makeText(activity, StringDecoder.decode("") + errorMessage,
                                    Toast.LENGTH_SHORT).show();
                            // outer is never assigned, so using it always fails
                            throw null;
                        }
                        
                        @Override
                        public void onAdShowFailed() {
                            super.onAdShowFailed();
                            Toast.makeText(activity, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                            for (int i = 0; i < 10; i++) {
                            }
                        }
                    });
            // outer is never assigned, so using it always fails
            throw null;
        } catch (Exception e) {
            e.printStackTrace();
            
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
    }
}
