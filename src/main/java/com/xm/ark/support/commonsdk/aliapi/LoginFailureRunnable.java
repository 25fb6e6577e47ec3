/*
 * Fails a login when the Alipay classes are missing. It gives the caller a fixed decoded message
 * and tracks event 3 with the same text.
 */
package com.xm.ark.support.commonsdk.aliapi;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.ali.IAliCallback;

class LoginFailureRunnable implements Runnable {
  final AliSdkService service;
  final IAliCallback callback;

  LoginFailureRunnable(AliSdkService service, IAliCallback callback){
    this.service = service;
    this.callback = callback;
  }

  @Override public void run(){
    String msg = StringDecoder.decode("");
    // The caller is notified before the failure is tracked.
    callback.onLoginFailure(msg);
    service.aliLoginTrack(3, msg, null, null);
    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }
  }

}
