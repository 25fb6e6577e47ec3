package unnamed;

/**
 * A number read from two names; none is kept, so it is always 0.
 */
public final class JunkValues {

    private JunkValues() {
    }

    public static long getLong(String group, String key) {
        return 0L;
    }
}
