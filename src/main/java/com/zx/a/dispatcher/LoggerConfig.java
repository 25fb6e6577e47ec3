package com.zx.a.dispatcher;

/** The SDK logger's settings: tag, on/off switch and lowest priority, with the printer they feed. */
public class LoggerConfig {

    public String tag = "";
    public boolean enabled;
    public int level;

    public final Printer printer;
    public final Printer delegate;

    public LoggerConfig() {
        final LogPrinter logPrinter = new LogPrinter(null);
        this.delegate = logPrinter;
        this.printer = new Printer() {
            @Override
            public void log(int priority, String tag, String message, Throwable throwable) {
                if (enabled && priority >= level) {
                    logPrinter.log(priority, tag, message, throwable);
                }
            }
        };
    }

    public void setTag(String tag) {
        this.tag = tag;
        ((LogPrinter) delegate).tag = tag;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
