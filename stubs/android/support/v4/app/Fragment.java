// Stand-in for the support library's android.support.v4.app.Fragment, which ARouter 1.5.2 tests routed fragments against
// (instanceof) before handing them their arguments; the app's fragments are AndroidX ones, so none is one of these.
package android.support.v4.app;

import android.os.Bundle;

public class Fragment {

    public void setArguments(Bundle args) {
    }
}
