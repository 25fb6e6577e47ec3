// Stand-in for the support library's android.support.v4.app.ActivityOptionsCompat, which ARouter 1.5.2 was compiled against
// (Postcard.withOptionsCompat): the options as a Bundle, like androidx.core.app.ActivityOptionsCompat.
package android.support.v4.app;

import android.os.Bundle;

public class ActivityOptionsCompat {

    public Bundle toBundle() {
        return null;
    }
}
