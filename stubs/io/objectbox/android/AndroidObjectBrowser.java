// Stand-in for ObjectBox's Java API (io.objectbox), whose native store cannot run on this machine: a plain in-memory store.
package io.objectbox.android;

import android.content.Context;

import io.objectbox.BoxStore;

/** The debug data browser of the store; the in-memory store has none, so it never starts. */
public class AndroidObjectBrowser {
    private final BoxStore boxStore;

    public AndroidObjectBrowser(BoxStore boxStore) {
        this.boxStore = boxStore;
    }

    /** Gives back the browser's address, or null when it did not start (always here). */
    public String start(Context context) {
        return null;
    }
}
