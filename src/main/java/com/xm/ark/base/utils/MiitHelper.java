package com.xm.ark.base.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * Reads the OAID through the MIIT mdid SDK and tells the result.
 */
public class MiitHelper implements IIdentifierListener {

    /** Told the OAID, or the SDK's code when there is none. */
    public interface AppIdsUpdater {
        void OnOAIDAvalid(@NonNull String oaid);

        void OnError(int code);
    }

    private final AppIdsUpdater updater;
    private int lastCode;

    public MiitHelper(AppIdsUpdater updater) {
        this.updater = updater;
    }

    public void getDeviceIds(Context context) {
        try {
            lastCode = MdidSdkHelper.InitSdk(context, true, this);
        } catch (Throwable t) {
            if (updater != null) {
                updater.OnError(-1);
            }
        }
    }

    @Override
    public void OnSupport(boolean supported, IdSupplier supplier) {
        if (updater == null) {
            return;
        }
        String oaid = supported && supplier != null ? supplier.getOAID() : null;
        if (TextUtils.isEmpty(oaid)) {
            updater.OnError(lastCode != 0 ? lastCode : -1);
        } else {
            updater.OnOAIDAvalid(oaid);
        }
    }
}
