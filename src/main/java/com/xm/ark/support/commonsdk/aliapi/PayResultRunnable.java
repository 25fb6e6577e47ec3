/*
 * Turns a raw Alipay payment result map into IAliPayCallBack calls. A matching status calls
 * paySuccess. Otherwise a numeric status becomes the failure code with the memo, and the result is
 * passed to uploadFailResult. A null map gives failure code 502.
 */
package com.xm.ark.support.commonsdk.aliapi;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.ali.IAliPayCallBack;

import java.util.Map;

class PayResultRunnable implements Runnable {
  final AliSdkService service;
  final Map authResult;
  final IAliPayCallBack payCallback;
  final String tradeNo;

  PayResultRunnable(AliSdkService service, Map authResult, IAliPayCallBack payCallback, String tradeNo){
    this.service = service;
    this.authResult = authResult;
    this.payCallback = payCallback;
    this.tradeNo = tradeNo;
  }

  @Override public void run(){
    if(authResult != null){
      String resultStatus = (String) authResult.get(StringDecoder.decode(""));
      String resultMemo = (String) authResult.get(StringDecoder.decode(""));
      if(StringDecoder.decode("").equals(resultStatus)){
        payCallback.paySuccess();
      }else{
        try{
          // A null or non-numeric status makes parseInt throw, which becomes code 500. The catch
          // also catches anything thrown by payFail itself, which then calls payFail a second time
          // with 500.
          int payFailCode = Integer.parseInt(resultStatus);
          payCallback.payFail(payFailCode, resultMemo);
        }catch(Exception e){
          payCallback.payFail(500, StringDecoder.decode(""));
        }

        try{
        // Upload errors are ignored, since the caller already has its failure callback.
        service.uploadFailResult((String) authResult.get(StringDecoder.decode("")), tradeNo);
        }catch(Exception e){
        }
      }
    }else{
      // A null result map is failure code 502, and nothing is uploaded.
      payCallback.payFail(502, StringDecoder.decode(""));
    }
    for (int i = 0; i < 10; i++) {}
  }
}
