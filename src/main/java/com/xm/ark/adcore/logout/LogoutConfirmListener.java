/*
 * Handles the final confirm tap on the cancel panel. It first logs the device out locally, then
 * sends a logout request whose outcome goes to a success or an error listener, both bound to the
 * same activity.
 */
package com.xm.ark.adcore.logout;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xm.ark.adcore.ad.controller.AdController;
import com.xm.ark.deviceActivate.DeviceActivateManager;

import java.util.Objects;

/**
 * 点击确认注销后的退出操作
 */
public final class LogoutConfirmListener implements View.OnClickListener {

  public final LogoutHintActivity activity;

  public LogoutConfirmListener(LogoutHintActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    LogoutHintActivity activity = this.activity;
    // Fails fast with a NullPointerException if the listener was built without an activity, before
    // any logout state changes.
    Objects.requireNonNull(activity);
    // The local logout runs before the server request, so it stands even when the request later
    // fails.
    DeviceActivateManager.getInstance().logout(false, false);

    // 业务已注销，提交服务端
    AdController adController = AdController.create(activity);
    adController.requestLogout(new LogoutSuccessListener(activity), new LogoutErrorListener(activity));
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }
}
