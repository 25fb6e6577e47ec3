/*
 * Shows a confirmation dialog over the given activity and routes each of its three buttons to an
 * outcome: the secondary button reports authorization to the callback, the close button reports
 * refusal, and the primary button opens an external screen through an intent without calling the
 * callback. Every click dismisses the dialog first and then passes the view to the analytics click
 * tracker. Any exception while building or showing the dialog is passed to the error reporter
 * instead of propagating.
 */
package com.zx.a.dispatcher;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.zx.sdk.api.PermissionCallback;

public class PermissionDialogTask implements Runnable {

    public final Activity activity;

    public final PermissionCallback callback;

    public PermissionDialogTask(Session session, Activity activity, PermissionCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // Creating and showing a dialog touches views, so run should execute on the activity's
            // UI thread.
            ConfirmDialog dialog = new ConfirmDialog(activity);

            dialog.secondaryListener = new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    dialog.dismiss();
                    callback.onAuthorized();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            };

            dialog.closeListener = new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    dialog.dismiss();
                    callback.onUnauthorized();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            };

            // This path ends without a callback result, so the caller hears neither onAuthorized
            // nor onUnauthorized from this button.
            dialog.primaryListener = new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            dialog.dismiss();
                            ZxLogger.info(StringDecoder.decode(""));

                            Uri uri = Uri.parse(StringDecoder.decode(""));
                            // The intent action and its URI are both decoded constants; if no
                            // activity handles the intent, startActivity throws inside the click
                            // handler, outside the try in run.
                            Intent intent = new Intent(StringDecoder.decode(""), uri);
                            activity.startActivity(intent);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    };

            dialog.show();
        } catch (Throwable t) {
            ErrorReporter.report(t, MessageBuilder.newLogBuilder(StringDecoder.decode("")));
        }
    }

}
