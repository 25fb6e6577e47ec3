/*
 * Splash ad worker built on NativeAdLoader that reports the SPLASH source type. When params supply
 * a banner container, wrapperRender wraps rendering in a SplashStyle bound to that container and
 * keeps it in splashStyle. destroy releases that style after the parent's cleanup.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.ad.view.style.SplashStyle;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

public class SplashAdWorker2 extends NativeAdLoader {


    private SplashStyle splashStyle;

    public SplashAdWorker2(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adPositionItem,IAdListener adListener, AdWorkerParams adWorkerParams, String positionName){
        super(context, adSource, adPositionItem, adListener, adWorkerParams, positionName);
    }



    @Override
    public void destroy() {
        super.destroy();
        if (splashStyle != null) {
            splashStyle.destroy();
            // Cleared so that a second destroy call skips the style.
            splashStyle = null;
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }



    @Override
    protected INativeAdRender wrapperRender(INativeAdRender render){
        // If params or its container is null, this falls back to the parent's wrapper and leaves
        // splashStyle unchanged.
        ViewGroup container = params == null ? null : params.getBannerContainer();
        if(container == null){
            return super.wrapperRender(render);
        }

        SplashStyle splashStyle = new SplashStyle(application, container);
        // The previous style is destroyed before it is replaced, so repeated calls keep only one
        // live style.
        if(this.splashStyle != null) this.splashStyle.destroy();
        this.splashStyle = splashStyle;
        return splashStyle;
    }

}
