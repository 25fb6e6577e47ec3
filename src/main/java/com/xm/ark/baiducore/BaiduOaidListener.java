/*
 * A stateless singleton callback handed to the MIIT identifier SDK when baiduSource starts it;
 * once called with a supplier, it reads the device OAID from it.
 */
package com.xm.ark.baiducore;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.quavafen.callshow.StringDecoder;

public final class BaiduOaidListener implements IIdentifierListener {
    public static final BaiduOaidListener INSTANCE = new BaiduOaidListener();

    private BaiduOaidListener() {
    }

    @Override
    public final void OnSupport(boolean supported, IdSupplier idSupplier) {
        // Reading this field makes sure baiduSource is initialized.
        int initFlag = baiduSource.CLASS_INIT_FLAG;
        // A null supplier skips the OAID read entirely.
        if (idSupplier != null) {
            idSupplier.getOAID();
            StringDecoder.decode("");
        }
    }
}
