package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.ad.data.BottomAdPoolConfig;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.base.net.ICommonRequestListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The high-eCPM / bottom pool config as the bottom pool reads it: whether the stored config is old,
 * and fetching it again (through {@link HighEcpmPositionLoader}, which stores it).
 */
public final class HighEcpmPositionManager {
    private static final HighEcpmPositionManager INSTANCE = new HighEcpmPositionManager();

    private HighEcpmPositionManager() {
    }

    public static HighEcpmPositionManager getInstance() {
        return INSTANCE;
    }

    public boolean needRequestConfig(HighEcpmPositionConfigBean config) {
        return HighEcpmPositionLoader.getInstance().isConfigExpired(config);
    }

    /** Fetches and stores the config; the listener learns when it is done. */
    public void requestConfig(ICommonRequestListener<List<BottomAdPoolConfig.BottomAdPoolConfigItem>> listener) {
        HighEcpmPositionLoader.getInstance().refreshConfig(new ICommonRequestListener<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items) {
                if (listener != null) {
                    listener.onSuccess(new ArrayList<>());
                }
            }

            @Override
            public void onFail(String message) {
                if (listener != null) {
                    listener.onFail(message);
                }
            }
        });
    }
}
