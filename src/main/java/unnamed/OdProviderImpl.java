package unnamed;

import android.content.Context;

import com.obraren.tool.bucket.AppContextProvider;
import com.quavafen.callshow.StringDecoder;

/**
 * Device id and statistics servers; used when no other provider is registered. The server
 * addresses are hidden strings of the product.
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
        return StringDecoder.decode("");
    }

    @Override
    public String getTaggedServerUrl() {
        return StringDecoder.decode("");
    }
}
