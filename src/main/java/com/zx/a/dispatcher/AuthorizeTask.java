/*
 * Runs authorization as a Runnable. It first records state index 1 through the shared handler,
 * then tries to load the SDK config, and finally reports success to the PermissionCallback.
 */
package com.zx.a.dispatcher;

import com.quavafen.callshow.StringDecoder;
import com.zx.sdk.api.PermissionCallback;

public class AuthorizeTask implements Runnable {
    public final PermissionCallback callback;

    public AuthorizeTask(SdkManager sdkManager, PermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            AppHolder.Provider.instance.handler.setStateIndex(1);
            Logger.logError(StringDecoder.decode(""));
            // A config load failure is only logged, so the callback is still told it was
            // authorized.
            try {
                SdkManager.getConfig().load(SettingsStore.appContext);
            } catch (Exception e) {
                Logger.logDebug(e.getMessage());
            }
            callback.onAuthorized();
        } catch (Throwable t) {
            ErrorReporter.report(t, MessageBuilder.newLogBuilder(StringDecoder.decode("")));
        }
    }
}
