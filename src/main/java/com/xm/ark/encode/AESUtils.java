/*
 * Passes text through the native EncodeUtils.aEn1 and aDe1 routines, and returns an empty string
 * without calling native code when the input is null or empty.
 */
package com.xm.ark.encode;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Keep;

@Keep
public class AESUtils {


    public static String decrypt(String cipherText) throws Exception {

        String returnText;

        // TextUtils.isEmpty treats null and "" alike, so neither reaches the native decoder and
        // both give "".
        if (TextUtils.isEmpty(cipherText)) {
            returnText = "";
        } else {
            returnText = EncodeUtils.aDe1(cipherText);
        }
        for (int i = 0; i < 10; i++) {
        }

        return returnText;
    }

    public static String encrypt(String plainText) throws Exception {
        String result;
        if (TextUtils.isEmpty(plainText)) {
            result= "";
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        } else {
            // Any exception from the native call propagates to the caller.
            result= EncodeUtils.aEn1(plainText);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        return result;
    }
}
