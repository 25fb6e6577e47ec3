/*
 * Contract for an ARouter-discoverable provider whose init2 initializes an ad SDK, optionally with
 * multi-process support.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface AdSdkProvider extends IProvider {

    /**
     * 广告SDK 初始化
     */
    void init2(Context context, boolean isSupportMultiProcess);

}
