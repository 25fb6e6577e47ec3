package com.xm.ark.adcore.ad.loader.config;

import androidx.annotation.Keep;

/**
 * Maps a product id of the app to the ad position id that serves it (read with fastjson).
 */
@Keep
public class AdProdID2PosAdIDBean {
    public String productID;
    public String positionId;
}
