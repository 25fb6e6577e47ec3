/*
 * Runnable that starts AppStopOperationActivity from its stored context. FLAG_ACTIVITY_NEW_TASK is
 * needed because ActivateOperationManager passes the application context, not an activity.
 */
package com.xm.ark.deviceActivate.operation;

import android.content.Context;
import android.content.Intent;

/**
 * start operation activity in UI thread
 */
public final class StartOperationActivityTask implements Runnable {

	public final Context context;

	public StartOperationActivityTask(Context context) {
		super();
		this.context = context;
	}

	@Override
	public final void run() {
		Intent intent = new Intent(context, AppStopOperationActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
