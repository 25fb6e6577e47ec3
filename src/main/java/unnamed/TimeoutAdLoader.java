/*
 * Express banner loader that keeps every parent behavior and only sets the express height to 45.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

public class TimeoutAdLoader extends ExpressBannerAd {
    public TimeoutAdLoader(Context context, AdSource adSource,
                           PositionConfigBean.PositionConfigItem positionId, IAdListener adListener,
                           AdWorkerParams requestParameter, String instanceKey) {
        super(context, adSource, positionId, adListener, requestParameter, instanceKey);

        // Assigned after super returns, so it replaces any height the parent constructor set.
        expressHeight = 45;
    }
}
