/*
 * When the logout request fails, shows a long toast with a fixed message over the hint activity.
 * It does not finish the activity or change which panel is visible, so the user can try again.
 */
package com.xm.ark.adcore.logout;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

class LogoutErrorListener implements Response.ErrorListener {

  final LogoutHintActivity activity;

  LogoutErrorListener(LogoutHintActivity act) {
    activity = act;
  }

  @Override
  public void onErrorResponse(VolleyError err) {
    LogoutHintActivity activity = this.activity;
    Toast.makeText(activity, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
  }
}
