package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.obraren.tool.bucket.AppContextProvider;
import com.obraren.tool.bucket.BucketConfig;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.NetSeverUtils;

/**
 * Product data from the app's start settings ({@link AppContextProvider}); used when no other
 * provider is registered. The hosts are hidden strings of the product.
 */
public class PdProviderImpl implements PdProvider {

    private BucketConfig config() {
        return AppContextProvider.getInstance().getConfig();
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    @Override
    public void init(Context context) {
    }

    @Override
    public String getPrdId() {
        return orEmpty(config().getProduct());
    }

    @Override
    public String getAppName() {
        String name = config().getName();
        return TextUtils.isEmpty(name) ? AppUtils.getAppName() : name;
    }

    @Override
    public String getChannel() {
        return orEmpty(config().getChannel());
    }

    @Override
    public String getCurrentChannel() {
        Context app = AppContextProvider.getApp();
        return app == null ? getChannel() : ChannelHelper.getChannelName(app);
    }

    @Override
    public String getDefaultChannel() {
        return getChannel();
    }

    @Override
    public String getActivityChannel() {
        return orEmpty(config().getCampaignId());
    }

    @Override
    public int getNetMode() {
        return config().isDebug() ? 0 : 1;
    }

    @Override
    public String getDefaultHost() {
        return NetSeverUtils.backendHost(StringDecoder.decode(""));
    }

    @Override
    public String getAlternateHost() {
        return NetSeverUtils.backendHost(StringDecoder.decode(""));
    }

    @Override
    public String getWifiSsid() {
        return StringDecoder.decode("");
    }

    @Override
    public String getMobileSsid() {
        return StringDecoder.decode("");
    }

    @Override
    public String getOaid() {
        return orEmpty(config().getOaid());
    }

    @Override
    public String getShumeiDeviceId() {
        return orEmpty(config().getIdfv());
    }

    @Override
    public String getOppoAppKey() {
        return StringDecoder.decode("");
    }

    @Override
    public String getOppoAppSecret() {
        return StringDecoder.decode("");
    }

    @Override
    public String getMeizuAppId() {
        return StringDecoder.decode("");
    }

    @Override
    public String getMeizuAppKey() {
        return StringDecoder.decode("");
    }
}
