/*
 * Reuses the TT feed loader for splash placements. It reports SPLASH as its source type and, when
 * a banner container is supplied, renders through a SplashStyle bound to that container instead of
 * the parent's wrapper. It owns at most one SplashStyle at a time, destroying the previous one on
 * each new wrap and the current one on destroy.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.ad.view.style.SplashStyle;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

/**
 * 描述：开屏广告
 */
public class SplashAdWorker extends TtFeedAdLoader {

    /**
     * Latest style created by wrapperRender; cleared on destroy.
     */
    private SplashStyle splashStyle;

    public SplashAdWorker(Context context, AdSource sourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams requestParam, String tag) {
        super(context, sourceConfig, positionConfigItem, adListener, requestParam, tag);
    }

    @Override
    public void destroy() {
        // Parent cleanup runs first; then the style is released and nulled, so a second destroy
        // does nothing more.
        super.destroy();
        if (splashStyle != null) {
            splashStyle.destroy();
            splashStyle = null;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        AdSourceType curAdSourceType = AdSourceType.SPLASH;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return curAdSourceType;
    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender adRender) {
        ViewGroup bannerContainer = params == null ? null : params.getBannerContainer();
        // Without a container there is nothing to attach a splash layout to, so the parent's
        // wrapper is used and splashStyle is left as it was.
        if (bannerContainer == null) {
            INativeAdRender wrapperRender = super.wrapperRender(adRender);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return wrapperRender;
        }
        SplashStyle tempSplashStyle = new SplashStyle(application, bannerContainer);
        // The old style is destroyed before it is replaced, so repeated wraps don't leave earlier
        // styles alive.
        if (splashStyle != null) {
            splashStyle.destroy();
        }
        splashStyle = tempSplashStyle;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return tempSplashStyle;
    }
}
