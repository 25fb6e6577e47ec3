/*
 * Base loader for one ad source. It records the source type and the position's platform, and keeps
 * a source reference that is never null. Loading is left to subclasses through loadAfterInit,
 * which throws unless overridden. Showing does nothing, and the source type is reported as ERROR
 * until a subclass overrides these.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.source.EmptyAdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

public class BaseSourceLoader extends AdLoader {
    protected String sourceType;
    protected String adPlatform;
    protected AdSource source;//保存对广告源的引用

    protected BaseSourceLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String slotSuffix) {
        super(context, source, positionConfigItem, listener, params, slotSuffix);
        // A null source gives an empty type rather than a null one.
        this.sourceType = source != null ? source.getSourceType() : "";
        // positionConfigItem must not be null here.
        this.adPlatform = positionConfigItem.getAdPlatform();
        // The superclass still receives the original, possibly null, source; only this field,
        // returned by getSource, is replaced by an EmptyAdSource.
        this.source = source == null ? new EmptyAdSource() : source;
    }

    protected void loadAfterInit() {
        // AbstractMethodError is an Error, so catch (Exception) blocks around a load will not stop
        // it; each concrete loader that loads must override this.
        throw new AbstractMethodError();
    }

    @Override
    protected void doShow(Activity activity) {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // ERROR is reported for any loader whose subclass does not name a real type.
        AdSourceType type = AdSourceType.ERROR;
        for (int i = 0; i < 10; i++) {}
        return type;
    }

    @Override
    public AdSource getSource() {
        AdSource source = this.source;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return source;
    }
}
