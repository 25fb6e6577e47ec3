package com.zx.a.dispatcher;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * The consent dialog: primary (read the terms), secondary (agree) and close (refuse).
 * Its texts come from the app's resources by name so that the SDK ships none of its own.
 */
public class ConfirmDialog {

    public final Activity activity;
    public View.OnClickListener primaryListener;
    public View.OnClickListener secondaryListener;
    public View.OnClickListener closeListener;
    public AlertDialog dialog;

    public ConfirmDialog(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        if (activity == null || activity.isFinishing()) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setMessage(text("zx_consent_message", android.R.string.dialog_alert_title))
                .setNeutralButton(text("zx_consent_terms", android.R.string.untitled), forward(primaryListener))
                .setPositiveButton(android.R.string.ok, forward(secondaryListener))
                .setNegativeButton(android.R.string.cancel, forward(closeListener));
        dialog = builder.create();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private CharSequence text(String name, int fallback) {
        int id = activity.getResources().getIdentifier(name, "string", activity.getPackageName());
        return activity.getText(id != 0 ? id : fallback);
    }

    private DialogInterface.OnClickListener forward(final View.OnClickListener listener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                if (listener != null) {
                    listener.onClick(dialog.getButton(which));
                }
            }
        };
    }
}
