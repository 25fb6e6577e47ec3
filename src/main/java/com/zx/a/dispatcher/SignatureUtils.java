package com.zx.a.dispatcher;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

/** The signing certificates of an installed package. */
public class SignatureUtils {

    @SuppressWarnings("deprecation")
    public static Signature[] getSignatures(String packageName) {
        PackageInfo info = PackageInfoUtils.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        return info == null ? null : info.signatures;
    }
}
