/*
 * Turns a loader's ecpm into a result for the caller through the EcpmTracker singleton, but only
 * for position type 5. Other position types and a null loader return without calling the callback.
 * The priority is a fixed 6.
 */
package unnamed;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;

public class EcpmAdStrategy implements AdRequester {
    private static final String cacheKey = StringDecoder.decode("");

    /**
     * The argument is dropped, so results reach a caller only through the callback passed to
     * loadAd.
     */
    @Override
    public void setResultCallback(ResultCallback callback) {
    }

    @Override
    public int getPriority() {
        return 6;
    }

    @Override
    public void loadAd(AdLoader oneAdLoader, ResultCallback resultCallback) {
        if (oneAdLoader == null) {
            return;
        }
        // Only position type 5 has its ecpm converted
        if (oneAdLoader.getPositionType() == 5) {
            // The adapter carries the position id together with the caller's callback into the
            // tracker.
            EcpmTracker.getInstance().convertEcpm(oneAdLoader.getEcpm(), new ResultListenerAdapter(oneAdLoader.getPositionId(), resultCallback));
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
