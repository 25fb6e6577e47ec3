package unnamed;

import java.util.Map;

/**
 * Wraps a params map as a config result.
 */
public final class ParamsConverter {
    private ParamsConverter() {
    }

    public static MainThreadPoster<Map> convert(Map params) {
        return MainThreadPoster.of(params);
    }
}
