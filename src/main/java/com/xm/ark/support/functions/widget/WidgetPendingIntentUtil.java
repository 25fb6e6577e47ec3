/*
 * Builds the PendingIntents that widget taps use to open an activity, either a named class in this
 * app or the app's launch activity. Both paths pick a request code from the widget type, create
 * the PendingIntent with FLAG_UPDATE_CURRENT, and wrap that call in the analytics helper's hooks.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

class WidgetPendingIntentUtil {

    /**
     * Source-only marker for the type parameters; its two constants name the widget types.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface IntentType {
        String type3X1 = StringDecoder.decode("");
        String type1X1 = StringDecoder.decode("");
    }

    /**
     * The type equal to the decoded string gets 2 and any other value, null included, gets 3, so
     * the two widget types get separate PendingIntents instead of one updating the other.
     */
    private static int getRequestCode(String type) {
        int requestCode;
        if (StringDecoder.decode("").equals(type)) {
            requestCode = 2;
        } else {
            requestCode = 3;
        }

        return requestCode;
    }

    static PendingIntent getActivityIntent(Context context, @IntentType String type, String clsName) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context,
                clsName));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        int requestCode = getRequestCode(type);
        // The analytics helper sees the intent before creation and the PendingIntent after it.
        PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        return pendingIntent;
    }

    static PendingIntent getLaunchIntent(Context context, @IntentType String type) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.addCategory(StringDecoder.decode(""));

        int requestCode = getRequestCode(type);
        PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        return pendingIntent;
    }
}
