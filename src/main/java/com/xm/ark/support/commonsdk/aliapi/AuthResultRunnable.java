/*
 * Handles an Alipay authorization result on the UI thread after aliLogin posts it. The map is
 * parsed with bracket stripping. An accepted status tracks event 2 and starts the server bind,
 * with AliBindListener and AliLoginErrorListener handling its outcome. Any other status fails the
 * login and tracks event 3.
 */
package com.xm.ark.support.commonsdk.aliapi;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.ali.IAliCallback;

import java.util.Map;

class AuthResultRunnable implements Runnable {
  final AliSdkService service;
  /**
   * Raw Map taken straight from AuthTask.authV2, and it may be null.
   */
  final Map authMap;
  final IAliCallback callback;

  AuthResultRunnable(AliSdkService service, Map authMap, IAliCallback callback){
    this.service = service;
    this.authMap = authMap;
    this.callback = callback;
  }

  @Override public void run(){
    AuthResult authResult = new AuthResult(authMap, true);
    final String resultStatus = authResult.getResultStatus();
    StringDecoder.decode("");
    StringDecoder.decode("");
    // The decoded constant comes first, so a null status simply counts as a failure.
    if(StringDecoder.decode("").equals(resultStatus)){
      String alipayOpenId = authResult.getAlipayOpenId();
      String userId = authResult.getUserId();
      service.aliLoginTrack(2, StringDecoder.decode(""), userId, alipayOpenId);
      // The ids go into both the request and each listener, so whichever outcome arrives can
      // report them.
      service.aliLoginNetController.bindAli(alipayOpenId, userId, new AliBindListener(this, userId, callback, alipayOpenId), new AliLoginErrorListener(this, callback, userId, alipayOpenId));
    }else{
      // The tracked message includes the memo, while the caller gets only a decoded prefix joined
      // to the status.
      String msg = String.format(StringDecoder.decode(""), resultStatus, authResult.getMemo());
      callback.onLoginFailure(StringDecoder.decode("") + resultStatus);
      service.aliLoginTrack(3, msg, null, null);
    }
    for (int i = 0; i < 10; i++) {}
  }

}
