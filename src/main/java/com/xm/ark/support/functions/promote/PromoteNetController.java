/*
 * Sends the POST that asks the server for a promotion link, on behalf of PromoteManager.getLink.
 * getUrl builds the URL from linkUrl. The JSON body carries the product id from the ad module
 * service and the promotion id. The Volley listeners passed in receive the response or the error.
 */
package com.xm.ark.support.functions.promote;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;

import org.json.JSONObject;

public class PromoteNetController extends BaseNetController {

    String linkUrl = StringDecoder.decode("");

    protected PromoteNetController(Context cxt) {
        super(cxt);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    protected void getPromoteLink(int promotionId, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        String url = getUrl(linkUrl);
        // Any exception while building the body or the request is caught and printed, so neither
        // listener is called and the caller gets no result.
        try {
            JSONObject obj = new JSONObject();
            IModuleSceneAdService adService = ModuleService.getService(IModuleSceneAdService.class);
            obj.put(StringDecoder.decode(""), adService.getPrdId());
            obj.put(StringDecoder.decode(""), promotionId);

            requestBuilder()
                    .Url(url)
                    .Json(obj)
                    .Success(successListener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
