/*
 * Wraps a runnable so that any throwable it raises is caught; when an error callback is set, the
 * failure goes to a listener as a message and to the error reporter.
 */
package com.zx.sdk.common.utils;

import com.quavafen.callshow.StringDecoder;
import com.zx.a.dispatcher.ErrorReporter;
import com.zx.a.dispatcher.JsonUtil;
import com.zx.core.dispatcher.PermissionRecordStore;

/**
 * An error aware runnable entity
 */
public class ZXTask implements Runnable {

  private Runnable runnable;
  private ErrorCallback errorCallback;

  public ZXTask(Runnable runnable, ErrorCallback errorCallback){
    this.runnable = runnable;
    this.errorCallback = errorCallback;
  }
  public interface ErrorCallback {

  }

  @Override
  public void run() {
    try {
      if (runnable != null) {
        runnable.run();
      }
    }catch(Throwable e){
      // The callback must be a PermissionRecordStore, otherwise the cast throws ClassCastException
      // from inside this catch block.
      if (errorCallback != null) {
        ((PermissionRecordStore) errorCallback).store.listener.onMessage(
            StringDecoder.decode(""),
            JsonUtil.buildJson(10008, e.getMessage()));
        ErrorReporter.report(e, new StringBuilder().append(StringDecoder.decode("")));
      }
    }
  }
}
