/*
 * Stand-in for the GDT (Tencent YLH) ad SDK (com.qq.e, not served by any registry): only the members the code calls.
 */
package com.qq.e.ads.cfg;

public final class MultiProcessFlag {
    private MultiProcessFlag() {
    }

    public static void setMultiProcess(boolean enable) {
    }
}
