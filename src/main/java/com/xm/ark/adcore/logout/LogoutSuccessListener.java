/*
 * On a successful logout response, updates the cancel state, closes the hint screen, then clears
 * and dismisses the activation operation. The response must be a JSONObject or the cast throws.
 */
package com.xm.ark.adcore.logout;

import android.os.Build;

import com.android.volley.Response;

import com.xm.ark.deviceActivate.operation.ActivateOperationManager;

import org.json.JSONObject;

class LogoutSuccessListener implements Response.Listener {
  final LogoutHintActivity activity;

  LogoutSuccessListener(LogoutHintActivity act) {
    this.activity = act;
  }

  @Override
  public void onResponse(Object str) {
    JSONObject res = (JSONObject) str;
    ActivateOperationManager.getInstance().updateCancelState(false, false, 0L);
    this.activity.finish();
    ActivateOperationManager.getInstance().setOperationStarted(false);
    // Passes true here, unlike LogoutHintActivity's exit path, which passes false.
    ActivateOperationManager.getInstance().dismissOperation(true);
    for (int i = 0; i < 10; i++) {}
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
  }
}
