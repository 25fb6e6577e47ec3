package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.ad.data.PositionConfigBean;

public abstract class BaseAdLoader extends AbstractChainAdLoader {

    protected PositionConfigBean positionConfig;

    protected boolean loaded;

    protected AdLoadSession params;

    public BaseAdLoader(AdLoadSession params) {
        super(params);
        this.params = params;
    }
}
