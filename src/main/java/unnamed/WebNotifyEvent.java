package unnamed;

/**
 * EventBus event to the open web pages ({@code what} 0 = only the page with this unique flag takes the
 * next messages; a null flag lets every page take them).
 */
public class WebNotifyEvent {
    private final int what;
    private final String data;

    public WebNotifyEvent(int what, String data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public String getData() {
        return data;
    }
}
