/*
 * Stand-in for the GDT (Tencent YLH) ad SDK (com.qq.e, not served by any registry): only the members the code calls.
 * The SDK's R class: the app reads its own app_name through it.
 */
package com.qq.e;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = com.escalate.enmity.R.string.app_name;

        private string() {
        }
    }
}
