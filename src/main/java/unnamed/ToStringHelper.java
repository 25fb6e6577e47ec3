package unnamed;

import com.quavafen.callshow.StringDecoder;

import java.util.Map;

/**
 * Outlined {@code toString()} building of the beans: each value with its (hidden) separator.
 */
public final class ToStringHelper {

    private ToStringHelper() {
    }

    public static StringBuilder start(String prefix) {
        return new StringBuilder(StringDecoder.decode(prefix));
    }

    public static StringBuilder appendString(StringBuilder sb, Object value, String separator) {
        return sb.append(value).append(StringDecoder.decode(separator));
    }

    public static StringBuilder appendInt(StringBuilder sb, int value, String separator) {
        return sb.append(value).append(StringDecoder.decode(separator));
    }

    public static StringBuilder appendInt(StringBuilder sb, long value, String separator) {
        return sb.append(value).append(StringDecoder.decode(separator));
    }

    public static StringBuilder appendBoolean(StringBuilder sb, boolean value, String separator) {
        return sb.append(value).append(StringDecoder.decode(separator));
    }

    /** The last value and the closing character, and the text. */
    public static String appendAndClose(StringBuilder sb, Object value, char close) {
        return sb.append(value).append(close).toString();
    }

    public static String appendAndToString(StringBuilder sb, Object value, char close) {
        return appendAndClose(sb, value, close);
    }

    /** A parameter key: prefix, key and suffix joined. */
    public static String resolveKey(String prefix, Map<?, ?> params, String key, String suffix) {
        return StringDecoder.decode(prefix) + key + StringDecoder.decode(suffix);
    }
}
