package com.xm.ark.adcore.ad.loader;

import android.app.Activity;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;

/**
 * Loader group that switches a cached ad over to its transfer ad position before showing.
 */
public class TransferAdLoader extends LoaderChain {

    public TransferAdLoader(AdLoadSession params, PositionConfigBean posConfig) {
        super(params, posConfig);
        this.started = false;

        groupTag = StringDecoder.decode("") + storageGranted
                + StringDecoder.decode("") + params.getSlotKey() + StringDecoder.decode("") + permissions
                + StringDecoder.decode("");
    }

    @Override
    public void show(Activity activity, int i) {
        StratifyLoaderGroup.showLoaders(this, activity, i);
    }

    @Override
    public boolean hasAvailableAd() {
        AdLoader adLoader = findSucceedLoader(true);
        if (adLoader != null) {
            if (!(adLoader.isCache() || adLoader.isVADPosIdRequest() || adLoader.isHighEcpmPoolCache()) || !adLoader.isHasTransferShow()) {
                return true;
            }
            AdLoader loader = findTransferLoader(adLoader.isHighEcpmPoolCache());
            if (loader != null) {
                StringDecoder.decode("");
                loader.getPositionId();
                debugLog.append(StringDecoder.decode(""));

                markTransferred(adLoader, true);
                startTransfer(loader);

                return hasAvailableAd();
            }
            return false;
        } else {
            if (stratifyGroup != null) {
                return stratifyGroup.hasAvailableAd();
            }
            return false;
        }
    }
}
