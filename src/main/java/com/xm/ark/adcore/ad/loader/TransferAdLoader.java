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
            if (nextGroup != null) {
                return nextGroup.hasAvailableAd();
            }
            return false;
        }
    }

    /** A cached loader that takes over from a shown one. */
    protected AdLoader findTransferLoader(boolean highEcpmPool) {
        return findAlternateLoader(highEcpmPool, true);
    }

    /** Takes a shown loader out of the chain. */
    protected void markTransferred(AdLoader loader, boolean destroy) {
        detachLoader(loader, destroy);
    }

    /** Puts the loader that takes over into the chain. */
    protected void startTransfer(AdLoader loader) {
        attachLoader(loader);
    }
}
