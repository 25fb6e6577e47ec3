/*
 * Handles the reply to a request for high-eCPM position configuration. It looks through the
 * returned items for the first whose ad position type, in string form, equals adPositionType, and
 * hands that item to the owner's loadPosition. If nothing matches, nothing loads.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.base.net.ICommonRequestListener;

import java.util.List;

import unnamed.ErrorFormatter;

class HighEcpmConfigListener implements ICommonRequestListener {

    final HighEcpmPositionLoader owner;
    final String adPositionType;

    HighEcpmConfigListener(HighEcpmPositionLoader positionLoader, String s) {
        this.owner = positionLoader;
        this.adPositionType = s;
    }

    @Override
    public void onFail(String message) {
        if (67108864L > ErrorFormatter.computeCode("",
                "")) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onSuccess(Object value) {
        // The reply is cast unchecked to a list of config items. A null or empty list leaves
        // matched null.
        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> positions = (List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>) value;
        HighEcpmPositionConfigBean.HighEcpmPositionConfigItem matched = null;
        if (positions != null && !positions.isEmpty()) {
            for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem positionConfig : positions) {
                // String.valueOf lets a numeric position type match its text form. The first match
                // wins.
                if (adPositionType.equals(String.valueOf(positionConfig.getAdPositionType()))) {
                    matched = positionConfig;
                    break;
                }
            }
        }
        if (matched != null) {
            owner.loadPosition(matched);
            for (int i = 0; i < 10; i++) {}
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

}
