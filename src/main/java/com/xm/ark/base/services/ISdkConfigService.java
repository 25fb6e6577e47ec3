package com.xm.ark.base.services;

import android.content.Context;

import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;

/**
 * SDK configuration service; the build has no implementation, so the empty one stands.
 */
public interface ISdkConfigService extends IModuleService {

    /** How many ads were shown today. */
    int getAdShowTimes(Context context);

    /** How many ads were clicked today. */
    int getAdClickTimes(Context context);

    final class EmptyService extends BaseModuleService implements ISdkConfigService {
        @Override
        public int getAdShowTimes(Context context) {
            return 0;
        }

        @Override
        public int getAdClickTimes(Context context) {
            return 0;
        }
    }
}
