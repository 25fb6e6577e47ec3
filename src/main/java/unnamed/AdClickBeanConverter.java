package unnamed;

import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;

/**
 * A clicked ad that downloads an app: its package, the click time and the ad's statistics bean.
 */
public class AdClickBeanConverter {
    public final StatisticsAdBean adBean;
    private final String packageName;
    private final long clickTime;

    private AdClickBeanConverter(StatisticsAdBean adBean, String packageName, long clickTime) {
        this.adBean = adBean;
        this.packageName = packageName;
        this.clickTime = clickTime;
    }

    public static AdClickBeanConverter convert(StatisticsAdBean adBean) {
        String packageName = adBean != null ? adBean.getAdAppPackageName() : null;
        return new AdClickBeanConverter(adBean, packageName, System.currentTimeMillis());
    }

    public String getPackageName() {
        return packageName;
    }

    public long getClickTime() {
        return clickTime;
    }
}
