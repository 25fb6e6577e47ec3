package com.xm.ark.adcore.utils.common;

import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.core.SceneAdParams;

/**
 * The name of the app's reward unit (such as its coin) shown on the reward dialogs.
 */
public final class RewardUnitUtils {

    private RewardUnitUtils() {
    }

    public static String getUnitName() {
        SceneAdParams params = AdCoreConfig.getSceneParams();
        String unit = params != null ? params.getRewardUnit() : null;
        return TextUtils.isEmpty(unit) ? StringDecoder.decode("") : unit;
    }
}
