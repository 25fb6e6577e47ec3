package unnamed;

import android.net.Uri;

/**
 * Handles a change of the media store that {@link UriChangeObserver} reports.
 */
public interface MediaChangeHandler extends UriChangeObserver.ChangeListener {

    void onMediaChange(boolean selfChange, Uri uri);
}
