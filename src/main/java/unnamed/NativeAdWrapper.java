package unnamed;

import android.content.Context;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.xm.ark.adcore.core.IAdListener;

/** A Baidu feed ad with a video (style 37): the video view comes from {@link BaiduNativeAdapter#getAdvancedView()}. */
public class NativeAdWrapper extends BaiduNativeAdapter {

    public NativeAdWrapper(Context context, NativeResponse nativeResponse, IAdListener listener) {
        super(context, nativeResponse, listener);
    }
}
