/*
 * Resets the mode to 0 and records state index 0 through the shared handler, and reports any
 * Throwable instead of letting it escape.
 */
package com.zx.a.dispatcher;

import com.quavafen.callshow.StringDecoder;

public class VersionResetTask implements Runnable {

    public VersionResetTask(SdkManager sdkManager) {
    }

    @Override
    public void run() {
        try {
            // Only the static field is changed here; id 14 is not saved.
            SettingsStore.modeQ = 0;
            AppHolder.Provider.instance.handler.setStateIndex(0);
        } catch (Throwable t) {
            ErrorReporter.report(t, MessageBuilder.newLogBuilder(StringDecoder.decode("")));
        }
    }
}
