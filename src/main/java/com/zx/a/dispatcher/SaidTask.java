/*
 * Runnable that forwards the stored identifiers, app key and package name to Config.requestSaid.
 * Any failure, including an unauthorized or still-pending session, is reported to the callback and
 * logged rather than thrown.
 */
package com.zx.a.dispatcher;

import com.quavafen.callshow.StringDecoder;
import com.zx.sdk.api.SAIDCallback;

public class SaidTask implements Runnable {

    public final SAIDCallback callback;

    public final String sdkId;
    public final String androidId;
    public final String imei;
    public final String oaid;
    public final String packageName;
    public final String appKey;



    public SaidTask(SdkManager sdkManager, String sdkId, String appKey, String imei, String androidId, String oaid, String packageName, SAIDCallback said){
        this.sdkId = sdkId;
        this.appKey = appKey;
        this.imei = imei;
        this.androidId = androidId;
        this.oaid = oaid;
        this.packageName = packageName;
        this.callback = said;
    }



    @Override
    public void run() {
        try{
            // getConfig throws while the session is pending or unauthorized, which sends control
            // into the catch below.
            SdkManager.getConfig().requestSaid(sdkId,appKey, imei, androidId, oaid, packageName,callback);
        }catch (Throwable t){
            if(callback != null){
                // Failure code 10000 is sent with the throwable's message, which may be null. A
                // null callback is skipped.
                callback.onFailed(10000,t.getMessage());
            }
            ErrorReporter.report(t,MessageBuilder.newLogBuilder(StringDecoder.decode("")));
        }
    }
}
