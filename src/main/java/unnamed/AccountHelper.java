/*
 * Reports sign-in state and id from the OaidIdHolder for the context, giving false or null when no
 * holder exists.
 */
package unnamed;

import android.content.Context;

public class AccountHelper {
    public static boolean isSignedIn(Context context) {
        OaidIdHolder holder = OaidIdHolder.getHolder(context);
        return holder == null ? false : OaidIdHolder.isValid();
    }

    public static String getSignedInId(Context context) {
        OaidIdHolder holder = OaidIdHolder.getHolder(context);
        return holder == null ? null : holder.getId();
    }
}
