/*
 * Content observer that passes each change with a non-null URI to its registered listener, treated
 * as a MediaChangeHandler. Callbacks are delivered through the Handler given to the constructor.
 */
package unnamed;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;

public class UriChangeObserver extends ContentObserver {
    /**
     * Null until setListener is called; changes that arrive before then are dropped.
     */
    private ChangeListener listener;
    interface ChangeListener {
    }
    /**
     * Creates a content observer.
     */
    public UriChangeObserver(Handler handler) {
        super(handler);
    }

    public void setListener(ChangeListener listener) {
        this.listener = listener;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        // ChangeListener declares no methods, so the listener must also be a MediaChangeHandler;
        // any other implementation makes this cast throw ClassCastException.
        if (listener != null && uri != null) {
            ((MediaChangeHandler) listener).onMediaChange(selfChange, uri);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
