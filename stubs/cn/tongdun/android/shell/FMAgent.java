// Stand-in for Tongdun's device-fingerprint agent (cn.tongdun.android:fraudmetrix is not served
// here). The fingerprint ("black box") is a random id kept for the process; init hands it to the
// option's callback as the SDK does once it has collected the device.
package cn.tongdun.android.shell;

import android.content.Context;

import java.util.UUID;

import cn.tongdun.android.shell.inter.FMCallback;

public final class FMAgent {

    private static String blackBox;

    private FMAgent() {
    }

    public static synchronized void init(Context context, TDOption option) {
        if (blackBox == null) {
            blackBox = UUID.randomUUID().toString().replace("-", "");
        }
        if (option != null && option.callback != null) {
            option.callback.onEvent(blackBox);
        }
    }

    public static synchronized String onEvent(Context context) {
        return blackBox == null ? "" : blackBox;
    }

    public static final class Builder {
        private boolean production;
        private FMCallback callback;

        public Builder production(boolean production) {
            this.production = production;
            return this;
        }

        public Builder disableInstallPackageList() {
            return this;
        }

        public Builder disableSensor() {
            return this;
        }

        public Builder callback(FMCallback callback) {
            this.callback = callback;
            return this;
        }

        public TDOption build() {
            return new TDOption(production, callback);
        }
    }
}
