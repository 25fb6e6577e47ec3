package unnamed;

/**
 * EventBus message to the open web pages ({@code what} 0 = hand the payload to the page's script).
 */
public class EventMessage {
    private final int what;
    private final EventPayload data;

    public EventMessage(int what, EventPayload data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public EventPayload getData() {
        return data;
    }
}
