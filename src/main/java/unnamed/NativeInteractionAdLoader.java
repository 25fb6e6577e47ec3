/*
 * Feed-ad loader that inherits loading and callbacks from TtFeedAdLoader and changes only the show
 * step. That step renders the loaded ad as a native interaction view in the given activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

public class NativeInteractionAdLoader extends TtFeedAdLoader {

    public NativeInteractionAdLoader(Context context, AdSource adPlan, PositionConfigBean.PositionConfigItem adPositionItem, IAdListener loadListener, AdWorkerParams adWorkerParams, String sdkSupplier) {
        super(context, adPlan, adPositionItem, loadListener, adWorkerParams, sdkSupplier);
    }

    @Override
    protected void doShow(Activity activity) {
        renderNativeInteraction(activity);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
