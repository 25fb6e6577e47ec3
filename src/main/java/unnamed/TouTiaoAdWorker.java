/*
 * Bidding loader for TTAdSdk that supplies a bidding token built from this worker's ad slot. As
 * soon as a load starts, it records a load failure and passes on to the next loader through
 * loadNext, so the shown code requests no ad and doShow adds no view.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

public class TouTiaoAdWorker extends BiddingAdLoader {

    public TouTiaoAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem adPosition, IAdListener listener, AdWorkerParams workerParams, String tag) {
        super(ctx, adSource, adPosition, listener, workerParams, tag);

    }

    @Override
    protected void doShow(Activity activity) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected String getBiddingId() {
        TTAdManager adManager = TTAdSdk.getAdManager();
        AdSlot adSlot = buildAdSlot();
        // The token is built for the slot from buildAdSlot, passing the arguments true and 2 to
        // the SDK as given.
        String biddingToken = adManager.getBiddingToken(adSlot, true, 2);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return biddingToken;
    }


    @Override
    protected void onLoadStarted() {
        // The failure is recorded before loadNext, so the stat belongs to this worker before the
        // next loader takes over.
        loadFailStat(StringDecoder.decode(""));
        loadNext();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
