package unnamed;

import android.content.Context;

import com.obraren.tool.bucket.AppContextProvider;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.NetSeverUtils;

/**
 * Device id and statistics servers; used when no other provider is registered. The server
 * addresses are hidden strings of the product, so they come from the backend setting
 * ({@link NetSeverUtils#backendHost}).
 */
public class OdProviderImpl implements OdProvider {

    @Override
    public void init(Context context) {
    }

    @Override
    public String getDeviceId() {
        Context app = AppContextProvider.getApp();
        return app == null ? "" : AdConfigHelper.getDeviceId(app);
    }

    @Override
    public String getServerUrl() {
        return NetSeverUtils.backendHost(StringDecoder.decode(""));
    }

    @Override
    public String getTaggedServerUrl() {
        return NetSeverUtils.backendHost(StringDecoder.decode(""));
    }
}
