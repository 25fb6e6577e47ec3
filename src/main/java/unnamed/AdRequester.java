/*
 * Contract for an ad source that loads through an AdLoader, reports ecpm as text and gives an int
 * priority.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;

public interface AdRequester {
    interface ResultCallback{
        void onResult(String ecpm);
    }
    void setResultCallback(ResultCallback callback);
    void loadAd(AdLoader adLoader, ResultCallback callback);
    int getPriority();
}
