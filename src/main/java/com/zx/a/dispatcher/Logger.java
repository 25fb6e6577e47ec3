/*
 * Gates error and debug logging on a flag; only logError forwards to ZxLogger, and it does so
 * whatever the flag holds.
 */
package com.zx.a.dispatcher;

import com.quavafen.callshow.StringDecoder;

public class Logger {
    /**
     * Static and mutable, so one setting applies to every caller.
     */
    public static boolean enabled = true;

    public static void logError(String message) {
        if (enabled) {
            StringDecoder.decode("");
            MessageBuilder.newLogBuilder(StringDecoder.decode(""))
                    .append(message == null ? StringDecoder.decode("") : message)
                    .append(StringDecoder.decode(""))
                    .toString();
        }

        // Runs outside the enabled check; a null message is replaced with a StringDecoder text.
        ZxLogger.info(message == null ? StringDecoder.decode("") : message);
    }

    public static void logDebug(String message) {
        if (enabled) {
            StringDecoder.decode("");
            MessageBuilder.newLogBuilder(StringDecoder.decode(""))
                    .append(message == null ? StringDecoder.decode("") : message)
                    .append(StringDecoder.decode(""))
                    .toString();
        }

    }
}
