/*
 * Stand-in for the GDT (Tencent YLH) ad SDK (com.qq.e, not served by any registry): only the members the code calls.
 */
package com.qq.e.ads.nativ;

import com.qq.ad.comm.util.AdError;

public interface NativeADEventListener {
    void onADExposed();

    void onADClicked();

    void onADError(AdError error);

    void onADStatusChanged();
}
