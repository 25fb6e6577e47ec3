/*
 * Receives a statistics bean together with an AdLoader.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;

public interface AdLoadCallback {
    void onStatisticsReady(StatisticsAdBean bean, AdLoader adLoader);
}
