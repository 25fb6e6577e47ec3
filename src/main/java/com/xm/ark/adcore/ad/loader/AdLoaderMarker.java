package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.ad.data.PositionConfigBean;

interface AdLoaderMarker {

    /** Whether the position item's platform is switched off (debug builds only). */
    boolean isPlatformDisabled(PositionConfigBean.PositionConfigItem item);
}
