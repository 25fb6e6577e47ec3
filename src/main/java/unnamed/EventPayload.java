package unnamed;

/**
 * The content of a message to the open web pages: a key (the business name) and a value.
 */
public class EventPayload {
    private final String key;
    private final String value;

    public EventPayload(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getAction() {
        return key;
    }

    public String getParams() {
        return value;
    }
}
