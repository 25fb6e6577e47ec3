/*
 * Formats a log line and passes it to a wrapped Delegate. The tag is built from the caller's
 * simple class name and method, taken from a fixed stack depth, and prefixed with an explicit or
 * default tag. The body combines the message and the throwable's stack trace; JSON text is
 * pretty-printed with an indent of 2. When there is no throwable, the caller's class and line
 * number are appended.
 */
package com.zx.a.dispatcher;

import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ErrorFormatter;

public class LogPrinter implements Printer {

    public String tag = "";
    public Delegate delegate;
    /**
     * This index into the current thread's stack trace selects the frame reported as the caller.
     * If the call nesting between the log site and log() changes, the wrong frame is reported. An
     * index past the end is caught and leaves the tag or line info empty.
     */
    public int stackDepth = 8;

    public LogPrinter(Delegate delegate) {
        // Every call goes through the wrapped delegate, never the raw one passed in.
        this.delegate = Wrapper.wrap(delegate);
    }

    @Override
    public void log(int priority, String tag, String message, Throwable throwable) {

        String lineInfo = "";
        String tagResult = "";

        try {
            StackTraceElement ste = Thread.currentThread().getStackTrace()[stackDepth];
            String className2 = ste.getClassName();
            tagResult = String.format(StringDecoder.decode(""), className2.substring(className2.lastIndexOf(StringDecoder.decode("")) + 1), ste.getMethodName());
        } catch (Throwable t) {
        }

        // An empty tag argument falls back to this printer's own tag; if both are empty, only the
        // caller's class and method are used.
        if (TextUtils.isEmpty(tag)) {
            tag = this.tag;
        }

        if (!TextUtils.isEmpty(tag)) {
            tagResult = ErrorFormatter.concatParts("", ErrorFormatter.newBuilder(tag), tagResult);
        }

        String body;
        // Message and throwable together give the message, a decoded separator, then the trace. A
        // throwable alone gives just the trace; otherwise the message is used as is.
        if (throwable != null && message != null) {
            body = ErrorFormatter.newBuilder(message).append(StringDecoder.decode("")).append(getStackTraceString(throwable)).toString();
        } else if (throwable != null && message == null) {
            body = getStackTraceString(throwable);
        } else {
            body = message;
        }

        // An empty or null body becomes a decoded placeholder, so the later trim() never sees
        // null.
        if (TextUtils.isEmpty(body)) {
            body = StringDecoder.decode("");
        }
        String temp = body.trim();
        // Text wrapped in the decoded delimiters is re-indented as JSON. If parsing fails, the
        // text is kept unchanged, and the second check is tried on that text.
        if (temp.startsWith(StringDecoder.decode("")) && temp.endsWith(StringDecoder.decode(""))) {
            try {
                JSONObject json = new JSONObject(temp);
                temp = json.toString(2);
            } catch (Throwable t) {
            }
        }

        if (temp.startsWith(StringDecoder.decode("")) && temp.endsWith(StringDecoder.decode(""))) {
            try {
                JSONArray json = new JSONArray(temp);
                temp = json.toString(2);
            } catch (Throwable t) {
            }
        }

        try {
            StackTraceElement ste = Thread.currentThread().getStackTrace()[stackDepth];
            String className2 = ste.getClassName();
            lineInfo = String.format(StringDecoder.decode(""), className2.substring(className2.lastIndexOf(StringDecoder.decode("")) + 1) + (StringDecoder.decode("")), ste.getLineNumber());
        } catch (Throwable t) {
        }

        // Line info is appended only when there is no throwable, since a stack trace already
        // carries locations.
        if (throwable == null) {
            body = ErrorFormatter.joinWithSpace(temp, " ", lineInfo);
        } else {
            body = temp;
        }

        delegate.log(priority, tagResult, body);
    }


    private static String getStackTraceString(final Throwable tr) {

        Throwable t = tr;
        while (t != null) {
            t = t.getCause();
        }
        // The trace, including its causes, is printed into an in-memory buffer and returned as a
        // string.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintWriter printWriter = new PrintWriter(baos, false);
        tr.printStackTrace(printWriter);
        printWriter.flush();

        return baos.toString();
    }
}
