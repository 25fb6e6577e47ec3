package com.xm.ark.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.debugtools.model.DebugModel;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;

/**
 * 调试面板：广告展示测试（开屏测试、按广告位加载、信息流测试、复制信息）
 */
public class AdShowDebug {

    private final Activity activity;

    private AdWorker adWorker;

    public AdShowDebug(Activity activity) {
        this.activity = activity;
    }

    public static DebugModel create(Activity activity) {
        return new AdShowDebug(activity).build();
    }

    public DebugModel build() {
        return new DebugModel(StringDecoder.decode(""))
                .addItem(DebugModelItemEditFac.create(new SplashTestEdit(this)))
                .addItem(DebugModelItemEditFac.create(new AdPositionLoadEdit(this, activity)))
                .addItem(DebugModelItemEditFac.create(new FeedTestEdit(this, activity)))
                .addItem(DebugModelItemCopyFac.create(new InfoCopy(this)));
    }

    static class SplashTestEdit extends DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter {
        AdShowDebug outer;
        
        SplashTestEdit(AdShowDebug outer) {
        }
        
        @Override
        public String showTitle() {
            String s = StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return s;
        }
        
        @Override
        public String defaultValue() {
            String s = StringDecoder.decode("");
            for (int kfc = 0; kfc < 10; kfc++) {
            }
            return s;
        }
        
        @Override
        public boolean onChangeValue(Context context, String adId) {
            try {
                int s = SplashTestActivity.ZERO_VALUE;
                Intent intent = new Intent(context, SplashTestActivity.class);
                intent.putExtra(StringDecoder.decode(""), adId);
                context.startActivity(intent);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            } catch (Exception e) {
                e.printStackTrace();
                for (int kfc = 0; kfc < 10; kfc++) {
                }
                return false;
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return true;
        }
    }

    static class AdPositionLoadEdit extends DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter {
        final Activity activity;
        AdShowDebug outer;
        
        AdPositionLoadEdit(AdShowDebug outer, Activity activity) {
            super();
            this.outer = outer;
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
                outer.adWorker = new AdWorker(Utils.getApp(),
                        new SceneAdRequest(adId),
                        null,
                        new AdEventListener() {
                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                                outer.adWorker.show(activity);
                            }
                            
                            @Override
                            public void onAdFailed(String errorMessage) {
                                super.onAdFailed(errorMessage);
                                Toast.makeText(activity, StringDecoder.decode("") + errorMessage,
                                        Toast.LENGTH_SHORT).show();
                                outer.adWorker.destroy();
                            }
                            
                            @Override
                            public void onAdShowFailed() {
                                super.onAdShowFailed();
                                Toast.makeText(activity, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                                for (int i = 0; i < 10; i++) {
                                }
                            }
                        });
                outer.adWorker.load();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return false;
            }
        }
    }

    static class FeedTestEdit extends DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter {
        final Activity activity;
        AdShowDebug outer;
        
        FeedTestEdit(AdShowDebug outer, Activity activity) {
            super();
            this.activity = activity;
        }
        
        @Override
        public String showTitle() {
            String s = StringDecoder.decode("");
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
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
            int i = 0;
            try {
                Context context1 = activity;
                int s = FeedTestDialogActivity.ZERO_VALUE;
                Intent intent = new Intent(activity, FeedTestDialogActivity.class);
                intent.putExtra(StringDecoder.decode(""), adId);
                context1.startActivity(intent);
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            } catch (Exception e) {
                e.printStackTrace();
                for (int kfc = 0; kfc < 10; kfc++) {
                }
                return false;
            }
            for (; i < 10; i++) {
            }
            return true;
        }
    }

    static class InfoCopy implements DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy {
        AdShowDebug outer;
        
        InfoCopy(AdShowDebug outer) {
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
            // outer is never assigned, so using it always fails
            throw null;
        }
    }
}
