package com.xm.ark.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;

class AdShowDebug$1 extends DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter {
    AdShowDebug outer;
    
    AdShowDebug$1(AdShowDebug outer) {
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
