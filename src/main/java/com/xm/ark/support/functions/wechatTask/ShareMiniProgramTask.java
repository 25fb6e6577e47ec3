/*
 * Sends a WeChat mini-program card into a chat session, built from the values captured at
 * construction. WechatUtils.shareMiniProgram creates it once the thumbnail image has loaded and
 * runs it on a worker thread. Each run creates a fresh IWXAPI for the configured WeChat app id,
 * wraps a WXMiniProgramObject in a WXMediaMessage with the title and thumbnail, and sends one
 * SendMessageToWX request.
 */
package com.xm.ark.support.functions.wechatTask;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdCoreConfig;

public final class ShareMiniProgramTask implements Runnable {
    public final Context context;
    public final boolean miniProgramRelease;
    public final String userName;
    public final String path;
    public final String title;
    public final Bitmap thumbnail;

    /**
     * Stores each value unchanged; nothing is checked here, so null values reach the message as
     * given.
     */
    public ShareMiniProgramTask(Context context, boolean miniProgramRelease, String userName, String path, String title, Bitmap thumbnail) {
        this.context = context;
        this.miniProgramRelease = miniProgramRelease;
        this.userName = userName;
        this.path = path;
        this.title = title;
        this.thumbnail = thumbnail;
    }

    @Override
    public final void run() {
        Context shareContext = this.context;
        boolean release = this.miniProgramRelease;
        String name = this.userName;
        String programPath = this.path;
        String messageTitle = this.title;
        Bitmap thumb = this.thumbnail;
        // A new API handle is made on every run from the app id that AdCoreConfig returns.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(shareContext, AdCoreConfig.getWxAppId());
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        miniProgram.webpageUrl = StringDecoder.decode("");
        // True picks the release mini-program type and false the preview type.
        miniProgram.miniprogramType = release ? WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE : WXMiniProgramObject.MINIPROGRAM_TYPE_PREVIEW;
        miniProgram.userName = name;
        miniProgram.path = programPath;
        WXMediaMessage message = new WXMediaMessage(miniProgram);
        message.title = messageTitle;
        // The thumbnail is the bitmap handed over by the image loader's completion callback.
        message.setThumbImage(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "";
        req.message = message;
        // WXSceneSession sends the card to a chat session.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        wxapi.sendReq(req);
        for (int i = 0; i < 10; i++) {
        }
    }
}
