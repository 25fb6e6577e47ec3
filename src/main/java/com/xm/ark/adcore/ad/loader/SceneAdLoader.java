/*
 * Source loader whose loadAfterInit does not request an ad: it builds an error message from ad
 * type, source type and platform, records it as a load failure and passes to the next loader.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.util.Locale;

import unnamed.ErrorFormatter;

public class SceneAdLoader extends BaseSourceLoader {

    protected SceneAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item, IAdListener listener, AdWorkerParams params, String s) {
        super(context, source, item, listener, params, s);

        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    /**
     * Reports a load failure and moves on to the next loader.
     */
    @Override
    public void loadAfterInit() {
        StringBuilder errorMsg = ErrorFormatter.newBuilder("")
                .append(StringDecoder.decode(""));

        ErrorFormatter.appendValue(errorMsg, adType, "");
        ErrorFormatter.appendString(errorMsg, sourceType, "");
        errorMsg.append(adPlatform).append(StringDecoder.decode(""));

        // The failure is recorded before loadNext hands control to the next loader in the chain.
        loadFailStat(errorMsg.toString());

        loadNext();

        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    @Override
    protected void onLoadAdFailed(String message) {
        String platform = sourceType;
        // A null or empty source type, or one matching the decoded marker, is replaced by
        // adPlatform for the formatted message.
        if (TextUtils.isEmpty(platform) || StringDecoder.decode("").equals(platform)) {
            platform = adPlatform;
        }

        // Formats class name, scene ad id, position id and platform with the CHINA locale.
        String.format(Locale.CHINA, StringDecoder.decode(""), SceneAdLoader.class.getSimpleName(), sceneAdId, positionId, platform);
    }
}
