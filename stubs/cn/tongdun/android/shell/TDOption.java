// Stand-in for Tongdun's start options (cn.tongdun.android:fraudmetrix is not served here).
package cn.tongdun.android.shell;

import cn.tongdun.android.shell.inter.FMCallback;

public class TDOption {
    final boolean production;
    final FMCallback callback;

    TDOption(boolean production, FMCallback callback) {
        this.production = production;
        this.callback = callback;
    }
}
