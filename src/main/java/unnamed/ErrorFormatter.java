package unnamed;

import android.util.Log;

import com.quavafen.callshow.StringDecoder;

import java.util.Map;

/**
 * Outlined string building and logging of the SDK: the compiler pulled the
 * {@code StringBuilder} chains and the debug log calls of many classes into these static
 * helpers. Separators and prefixes arrive hidden and are decoded here; the logging helpers
 * write to logcat only while logging is on.
 */
public final class ErrorFormatter {

    private static final String TAG = ErrorFormatter.class.getSimpleName();

    private ErrorFormatter() {
    }

    private static String d(String s) {
        return s == null ? "" : StringDecoder.decode(s);
    }

    private static long logAll(String... parts) {
        if (com.xm.ark.base.utils.log.LogUtils.isLogEnable()) {
            StringBuilder sb = new StringBuilder();
            for (String p : parts) {
                sb.append(d(p));
            }
            Log.d(TAG, sb.toString());
        }
        return System.currentTimeMillis();
    }

    // ---- builders -------------------------------------------------------------------------

    public static StringBuilder newBuilder(Object prefix) {
        return new StringBuilder().append(prefix instanceof String ? d((String) prefix) : prefix);
    }

    public static StringBuilder builderOf(Object prefix) {
        return newBuilder(prefix);
    }

    public static StringBuilder builder(String prefix) {
        return newBuilder(prefix);
    }

    public static StringBuilder begin(String prefix) {
        return newBuilder(prefix);
    }

    public static StringBuilder logGenerate(String prefix) {
        return newBuilder(prefix);
    }

    /** A code as the start of a "code, separator, message" text. */
    public static StringBuilder valueOf(int code) {
        return new StringBuilder().append(code);
    }

    public static StringBuilder describe(int code) {
        return valueOf(code);
    }

    public static StringBuilder describeCode(int code) {
        return valueOf(code);
    }

    public static StringBuilder formatCode(int code) {
        return valueOf(code);
    }

    public static StringBuilder errorCode(int code) {
        return valueOf(code);
    }

    public static StringBuilder codeToString(int code) {
        return valueOf(code);
    }

    public static StringBuilder fromInt(int code) {
        return valueOf(code);
    }

    public static StringBuilder toText(int code) {
        return valueOf(code);
    }

    public static StringBuilder stringOf(Object code) {
        return new StringBuilder().append(code);
    }

    public static StringBuilder fromString(Object code) {
        return stringOf(code);
    }

    public static StringBuilder encode(Object value) {
        return stringOf(value);
    }

    public static StringBuilder resolve(String text) {
        return newBuilder(text);
    }

    public static StringBuilder getMessage(String text) {
        return newBuilder(text);
    }

    public static StringBuilder joinWith(Object first, Object second) {
        return new StringBuilder().append(first).append(second);
    }

    // ---- append one value and a separator -----------------------------------------------------

    private static StringBuilder appendSep(StringBuilder sb, Object value, String separator) {
        return sb.append(value).append(d(separator));
    }

    public static String append(StringBuilder sb, Object value, Object separator) {
        sb.append(value);
        if (separator instanceof String) {
            sb.append(d((String) separator));
        } else {
            sb.append(separator);
        }
        return sb.toString();
    }

    public static StringBuilder appendString(StringBuilder sb, Object value, String separator) {
        return appendSep(sb, value, separator);
    }

    public static StringBuilder appendInt(StringBuilder sb, long value, String separator) {
        return appendSep(sb, value, separator);
    }

    public static StringBuilder appendBoolean(StringBuilder sb, boolean value, String separator) {
        return appendSep(sb, value, separator);
    }

    public static StringBuilder appendValue(StringBuilder sb, Object value, String separator) {
        return appendSep(sb, value, separator);
    }

    public static StringBuilder appendField(StringBuilder sb, Object value, String separator) {
        return appendSep(sb, value, separator);
    }

    public static StringBuilder appendItem(StringBuilder sb, Object value, String separator) {
        return appendSep(sb, value, separator);
    }

    public static StringBuilder appendPair(StringBuilder sb, Object value, String separator) {
        return appendSep(sb, value, separator);
    }

    public static StringBuilder appendFormatted(StringBuilder sb, Object value, String separator) {
        return appendSep(sb, value, separator);
    }

    /** Appends the value and two closing characters, and returns the text. */
    public static String appendAndBuild(StringBuilder sb, Object value, char c1, char c2) {
        return sb.append(value).append(c1).append(c2).toString();
    }

    public static String appendAndBuild(String text, StringBuilder sb) {
        return sb.append(d(text)).toString();
    }

    public static String appendTextAndBuild(String text, StringBuilder sb) {
        return appendAndBuild(text, sb);
    }

    public static String appendValuesAndBuild(StringBuilder sb, Object value, char close) {
        return sb.append(value).append(close).toString();
    }

    public static String appendValuesAndBuild(StringBuilder sb, Object value, char c1, char c2) {
        return appendAndBuild(sb, value, c1, c2);
    }

    // ---- join parts into a text -------------------------------------------------------------

    /** "code, separator, message" from a builder that holds the code. */
    public static String format(String separator, StringBuilder sb, Object value) {
        return sb.append(d(separator)).append(value).toString();
    }

    public static String format(String separator, StringBuilder sb) {
        return sb.append(d(separator)).toString();
    }

    /** A URL from host, service and path. */
    public static StringBuilder format(String host, String service, String path) {
        return new StringBuilder().append(host).append(service).append(path);
    }

    public static String format(String prefix, Map<?, ?> params, String value, String suffix) {
        return d(prefix) + value + d(suffix);
    }

    public static void format(String a, String b, String c, String e) {
        logAll(a, b, c, e);
    }

    public static String join(String separator, StringBuilder sb, Object value) {
        return format(separator, sb, value);
    }

    public static String concatParts(String separator, StringBuilder sb, Object value) {
        return format(separator, sb, value);
    }

    public static String concat(String separator, StringBuilder sb, Object value) {
        return format(separator, sb, value);
    }

    public static String concat(String separator, StringBuilder sb) {
        return format(separator, sb);
    }

    public static String concat(StringBuilder sb, Object value, Object end) {
        sb.append(value);
        if (end instanceof String) {
            sb.append(d((String) end));
        } else {
            sb.append(end);
        }
        return sb.toString();
    }

    /** A message: the builder's text, then the parts. */
    public static String format(StringBuilder sb, Object a, String separator, Object b) {
        return sb.append(a).append(separator).append(b).toString();
    }

    public static String concat(StringBuilder sb, Object a, String separator, Object b) {
        return format(sb, a, separator, b);
    }

    public static String concat(String a, String b, String c) {
        return d(a) + d(b) + d(c);
    }

    public static String concat(String first, String second) {
        return d(first) + d(second);
    }

    public static void concat(String a, String b, String c, String e, String f, String g, String h,
                              String i, String j, String k) {
        logAll(a, b, c, e, f, g, h, i, j, k);
    }

    public static void concatFour(String a, String b, String c, String e) {
        logAll(a, b, c, e);
    }

    /** A numbered name: the prefix in the builder and the counter's next value. */
    public static String format(java.util.concurrent.atomic.AtomicInteger counter, StringBuilder sb) {
        return sb.append(counter.getAndIncrement()).toString();
    }

    public static String joinWithSpace(String first, String space, Object second) {
        return first + space + second;
    }

    /** Cuts {@code count} characters off the end of the text (a negative count cuts that many). */
    public static String trimTail(String value, int count, int start) {
        if (value == null) {
            return null;
        }
        int end = value.length() + (count < 0 ? count : -count);
        if (end < start) {
            return "";
        }
        return value.substring(start, end);
    }

    public static int divideDifferencePlus(int end, int start, int divisor, int plus) {
        return (end - start) / divisor + plus;
    }

    // ---- names ---------------------------------------------------------------------------

    /** The process-name prefix of the app's own sub-processes: the package name and a separator. */
    public static String packagePrefix(String packageName) {
        return packageName;
    }

    public static String buildPrefix(String separator, String prefix) {
        return prefix + d(separator);
    }

    /**
     * The conventional implementation name of a service interface: {@code a.b.IFooService}
     * becomes {@code a.b.FooServiceImpl}.
     */
    public static String toImplName(String interfaceName) {
        if (interfaceName == null) {
            return null;
        }
        int dot = interfaceName.lastIndexOf('.');
        String pkg = dot < 0 ? "" : interfaceName.substring(0, dot + 1);
        String simple = dot < 0 ? interfaceName : interfaceName.substring(dot + 1);
        if (simple.length() > 1 && simple.charAt(0) == 'I' && Character.isUpperCase(simple.charAt(1))) {
            simple = simple.substring(1);
        }
        return pkg + simple + "Impl";
    }

    // ---- debug logging ---------------------------------------------------------------------

    public static void log(String a, String b) {
        logAll(a, b);
    }

    public static void log(String a, String b, String c, String e) {
        logAll(a, b, c, e);
    }

    public static void logEvent(String a, String b, String c) {
        logAll(a, b, c);
    }

    public static void logFormatted(String a, String b, String c) {
        logAll(a, b, c);
    }

    public static void logDetail(String a, String b, String c) {
        logAll(a, b, c);
    }

    public static void printLog(String a, String b, String c) {
        logAll(a, b, c);
    }

    public static void printDetailLog(String a, String b, String c, String e) {
        logAll(a, b, c, e);
    }

    public static void formatError(String a, String b, String c, String e) {
        logAll(a, b, c, e);
    }

    public static void trace(String a, String b, String c) {
        logAll(a, b, c);
    }

    public static void traceFailure(String a, String b, String c, String e) {
        logAll(a, b, c, e);
    }

    public static void record(String a, String b, String c) {
        logAll(a, b, c);
    }

    public static void report(String a, String b, String c) {
        logAll(a, b, c);
    }

    public static void formatShowedArgs(String a, String b, String c) {
        logAll(a, b, c);
    }

    public static void formatLoadedArgs(String a, String b, String c, String e, String f, String g,
                                        String h, String i, String j, String k) {
        logAll(a, b, c, e, f, g, h, i, j, k);
    }

    public static void printDetails(String a, String b, String c, String e, String f, String g,
                                    String h, String i, String j, String k) {
        logAll(a, b, c, e, f, g, h, i, j, k);
    }

    public static void logTable(String a, String b, String c, String e, String f, String g,
                                String h, String i, String j, String k) {
        logAll(a, b, c, e, f, g, h, i, j, k);
    }

    public static void printLines(String a, String b, String c, String e) {
        logAll(a, b, c, e);
    }

    public static void logFields(String a, String b, String c, String e) {
        logAll(a, b, c, e);
    }

    // Log calls whose result (the time of the call) the decompiled code compares.

    public static long logMessage(String a, String b) {
        return logAll(a, b);
    }

    public static long getCode(String a, String b) {
        return logAll(a, b);
    }

    public static long getNumber(String a, String b) {
        return logAll(a, b);
    }

    public static long toNumber(String a, String b) {
        return logAll(a, b);
    }

    public static long toLong(String a, String b) {
        return logAll(a, b);
    }

    public static long computeCode(String a, String b) {
        return logAll(a, b);
    }

    public static long compare(String a, String b) {
        return logAll(a, b);
    }

    public static long checkCode(String a, String b) {
        return logAll(a, b);
    }

    public static long formatValue(String a, String b) {
        return logAll(a, b);
    }
}
