/*
 * Provides static logging helpers over a single LoggerConfig. The config is created disabled, with
 * level 1, the first time LoggerHolder is used. Any error while printing is sent to
 * printStackTrace, so a call never throws.
 */
package com.zx.a.dispatcher;

import android.content.Context;

import com.quavafen.callshow.StringDecoder;

public class ZxLogger {
	
	public final LoggerConfig logger;
	
	public ZxLogger() {
		Context context = SettingsStore.context;
		logger = new LoggerConfig();
        logger.setTag(StringDecoder.decode(""));
        logger.setEnabled(false);
        logger.setLevel(1);
	}
	
	public static void info(String text) {
		try {
			// info writes at level 2, while debug, error and logThrowable all write at level 5.
			LoggerHolder.INSTANCE.logger.printer.log(2, null, text, null);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

    public static void debug(String text) {
		try {
			LoggerHolder.INSTANCE.logger.printer.log(5, null, text, null);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	
	public static void error(String text, Throwable t) {
		try {
			LoggerHolder.INSTANCE.logger.printer.log(5, null, text, t);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	
	public static void logThrowable(Throwable t) {
		try {
			LoggerHolder.INSTANCE.logger.printer.log(5, null, null, t);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

    public static class LoggerHolder {
        public static final ZxLogger INSTANCE =  new ZxLogger();
    }
	
}
