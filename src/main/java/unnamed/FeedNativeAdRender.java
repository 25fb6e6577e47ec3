package unnamed;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.core.IAdListener;

/** A Baidu feed ad of pictures and texts, rendered by the SDK's own native layouts. */
public class FeedNativeAdRender extends BaiduNativeAdapter {

    public FeedNativeAdRender(NativeResponse nativeResponse, IAdListener listener) {
        super(AdCoreConfig.getApplication(), nativeResponse, listener);
    }
}
