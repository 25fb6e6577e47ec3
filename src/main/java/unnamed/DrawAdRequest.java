package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsScene;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

/**
 * Kuaishou draw ad (a full-height video in a feed): loaded by {@link KsDrawAdLoadTask}, answered in
 * {@link DrawAdLoadListener}, shown in the banner container.
 */
public class DrawAdRequest extends KsBaseAdLoader {
    KsDrawAd drawAd;
    KsDrawAd.AdInteractionListener interactionListener;

    public DrawAdRequest(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                         IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
    }

    KsScene.Builder createSceneBuilder() {
        return buildScene().adNum(1);
    }

    @Override
    protected void onLoadStarted() {
        runIfSdkReady(new KsDrawAdLoadTask(this));
    }

    @Override
    protected void doShow(Activity activity) {
        ViewGroup container = params != null ? params.getBannerContainer() : null;
        if (drawAd == null || activity == null || container == null) {
            return;
        }
        drawAd.setAdInteractionListener(interactionListener);
        View drawView = drawAd.getDrawView(activity);
        if (drawView != null && drawView.getParent() == null) {
            container.addView(drawView);
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }
}
