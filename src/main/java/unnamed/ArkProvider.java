/*
 * ARouter provider contract: callers pass a Context and callback to init, then call release when
 * done.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ArkProvider extends IProvider {
    /**
     * 初始化
     */
    void init(Context activity, ProviderCallback providerCallback);

    /**
     * 释放
     */
    void release();
}
