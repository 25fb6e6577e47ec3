package com.xm.ark.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;

class AdShowDebug$3 extends DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter {
    final Activity activity;
    AdShowDebug outer;
    
    AdShowDebug$3(AdShowDebug outer, Activity activity) {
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
