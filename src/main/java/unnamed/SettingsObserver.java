/*
 * ContentObserver that relays every change notification to an OaidIdHolder, along with the type
 * and key fixed at construction, so one holder can tell several observed settings apart.
 */
package unnamed;

import android.database.ContentObserver;

public class SettingsObserver extends ContentObserver {


    private OaidIdHolder callback;
    private int type;
    private String key;

    SettingsObserver(OaidIdHolder callback, int _type, String _key) {
        super(null);
        this.callback = callback;
        type = _type;
        key = _key;
    }

    @Override
    public void onChange(boolean selfChange) {
        OaidIdHolder callback = this.callback;
        if (callback != null) {
            callback.onSettingChanged(type, key);
        }
    }
}
