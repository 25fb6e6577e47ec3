package unnamed;

import com.quavafen.callshow.StringDecoder;

/**
 * Outlined string building of the tool library (paths and keys).
 */
public final class StringBuilderUtils {

    private StringBuilderUtils() {
    }

    /** The builder's text, then the two parts. */
    public static String concat(StringBuilder sb, Object first, Object second) {
        return sb.append(first).append(second).toString();
    }

    /** The builder's text with the (hidden) suffix. */
    public static String appendAndBuild(String suffix, StringBuilder sb) {
        return sb.append(StringDecoder.decode(suffix)).toString();
    }
}
