/*
 * Reward-video variant of RewardVideoAdAdapter: the constructor passes every argument straight to
 * the parent, and the only behaviour it adds is the reported source type.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

public class RewardVideoAdLoader extends RewardVideoAdAdapter {

    public RewardVideoAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams requestParam, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, requestParam, sceneAdId);
    }

    /**
     * Always reports REWARD_VIDEO, whatever the other parent state.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        AdSourceType adSourceType = AdSourceType.REWARD_VIDEO;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return adSourceType;
    }
}
