package unnamed;

/**
 * Looks up a text of the SDK's string table; the table keeps no texts, so a text stands for itself.
 */
public final class StringTable {

    private StringTable() {
    }

    public static String lookup(String text) {
        return text;
    }
}
